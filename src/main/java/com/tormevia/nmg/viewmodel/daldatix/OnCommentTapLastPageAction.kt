/*
 * Jumps the comment list to its last known page and puts that page into the shared items flow. The
 * page index comes from the last page computed by an earlier load. The total is then refreshed
 * from the response. Each comment item is rebuilt with new pagination and the same paging
 * callbacks.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

class OnCommentTapLastPageAction(private val viewModel: DaldatixProductDetailViewModel) {
    suspend fun invoke(){
        viewModel.commentPage = viewModel.reviewLastPage
        // The offset is the page times 9, so last page 2 starts at comment 18.
        val data  = (viewModel.api as RepositoryImp).getProductOtherComments(viewModel.selectedId, viewModel.commentPage*9);
        var selectedIndex = -1
        // comments are paged 9 at a time
        viewModel.reviewLastPage = ceil((data?.summary?.count?.times(1.0))!!.toDouble() / 9).toInt() -1
        viewModel.items.emit(viewModel.items.value.mapIndexed { i, a ->
            when (a.customType) {
                30 -> {
                    // When several items have type 30, the last one's index wins.
                    selectedIndex = i
                    NewsArticleVModel.generateDaldatixProductComments(
                        data.data,
                        pagination = NewsArticleVModel.ListPagination(
                            totalPage = viewModel.reviewLastPage,
                            currentPage = viewModel.commentPage,
                            onTapFirstPage = viewModel::tapCommentFirstPage,
                            onTapLastPage = viewModel::tapCommentLastPage,
                            onTapNext = viewModel::tapCommentNext,
                            onTapPreview = viewModel::tapCommentPreview
                        )
                    )
                }
                else -> {
                    a
                }
            }
        })
        if (selectedIndex > -1) {
            viewModel.errorMessage.emit(DaldatixIndex(selectedIndex))
        }
    }
}
