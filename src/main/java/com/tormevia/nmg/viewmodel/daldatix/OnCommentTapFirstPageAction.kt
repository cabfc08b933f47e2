/*
 * Loads the first page of product comments and puts it into the shared items flow. It resets the
 * page, fetches from offset 0 and recomputes the last page. It then replaces each comment item
 * with a new list that is wired to the view model's paging callbacks.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

class OnCommentTapFirstPageAction(private val viewModel: DaldatixProductDetailViewModel) {
    suspend fun invoke(){
        viewModel.commentPage = 0
        val data  = (viewModel.api as RepositoryImp).getProductOtherComments(viewModel.selectedId,0);
        var selectedIndex = -1
        // comments are paged 9 at a time
        viewModel.reviewLastPage = ceil((data.summary?.count?.times(1.0))!!.toDouble() / 9).toInt() -1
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
