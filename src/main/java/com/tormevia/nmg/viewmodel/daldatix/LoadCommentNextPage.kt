/*
 * Moves to the next comment page, fetches that page by offset, recomputes the last page index and
 * rebuilds each list item of customType 30 with the new comments and pagination callbacks bound to
 * this view model. The new list is emitted first, then the last rebuilt item's index goes to
 * errorMessage.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil
import kotlin.math.min

/**
 * Loads the next page of product comments (9 per page), replaces the comments
 * item in the list and reports that item's position.
 */
internal suspend fun DaldatixProductDetailViewModel.loadCommentNextPage() {
    // Clamped to reviewLastPage, which still holds the previous fetch's value.
    commentPage = min(reviewLastPage, commentPage + 1)
    val data = (api as RepositoryImp).getProductOtherComments(
            selectedId,
            (commentPage * 9)
        )
    // Zero-based: a count of 20 gives ceil(20/9)=3, so the last index is 2.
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
                        CommentFirstPageAction(this@loadCommentNextPage),
                        CommentLastPageAction(this@loadCommentNextPage),
                        CommentNextAction(this@loadCommentNextPage),
                        CommentPreviewAction(this@loadCommentNextPage)
                    )
                )
            }
            else -> it
        }
    }
    items.emit(merged)
    if (errorElement > -1) {
        errorMessage.emit(DaldatixIndex(errorElement))
    }
}
