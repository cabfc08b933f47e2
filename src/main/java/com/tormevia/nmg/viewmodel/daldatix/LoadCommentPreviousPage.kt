/*
 * Steps back one comment page, fetches it by offset and rebuilds each customType 30 item with the
 * fresh comments and pagination. It shares its page and last-page state with the next-page loader,
 * so the two must keep the same page size.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil
import kotlin.math.max

/**
 * Loads the previous page of product comments (9 per page), replaces the comments
 * item in the list and reports that item's position.
 */
internal suspend fun DaldatixProductDetailViewModel.loadCommentPreviousPage() {
    // Floored at 0, so a tap on the first page refetches page 0.
    commentPage = max(0, commentPage - 1)
    // The offset is commentPage*9, so page 2 starts at comment 18.
    val data = (api as RepositoryImp).getProductOtherComments(
        selectedId,
        (commentPage * 9)
    )
    reviewLastPage = ceil((data.summary.count * 1.0 / 9)).toInt() - 1
    var errorElement = -1
    val merged = items.value.mapIndexed { index, it ->
        when (it.customType) {
            30 -> {
                errorElement = index
                NewsArticleVModel.generateDaldatixProductComments(
                    data.data, NewsArticleVModel.ListPagination(
                        reviewLastPage,
                        commentPage,
                        CommentFirstPageAction(this@loadCommentPreviousPage),
                        CommentLastPageAction(this@loadCommentPreviousPage),
                        CommentNextAction(this@loadCommentPreviousPage),
                        CommentPreviewAction(this@loadCommentPreviousPage)
                    )
                )
            }
            else -> it
        }
    }
    items.emit(merged)
    // Stays -1 when no customType 30 item exists, so nothing is reported.
    if (errorElement > -1) {
        errorMessage.emit(DaldatixIndex(errorElement))
    }
}
