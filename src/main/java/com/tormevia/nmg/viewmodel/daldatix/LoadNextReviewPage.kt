/*
 * Advances the current review page by one, clamped to the last known page, fetches that page and
 * rebuilds the customType 29 element of items with it.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.PageData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

suspend fun DaldatixProductDetailViewModel.loadNextReviewPage() {
	// With reviewPage 2, a current page of 0 moves to 1, while 1 or 2 both end at 2, so the page
	// never passes the last index.
	commentLastPage = if (reviewPage > commentLastPage + 1) commentLastPage + 1 else reviewPage
	val result: PageData<DaldatixKolUserReviewData> = (api as RepositoryImp).getProductReviews(selectedId, commentLastPage * 3)
	reviewPage = ceil((result.summary.count * 1.0) / 3).toInt() - 1

	var errorIndex = -1
	items.emit(items.value.mapIndexed { index: Int, newsArticleVModel: NewsArticleVModel ->
		when (newsArticleVModel.customType) {
			29 -> {
				errorIndex = index
				NewsArticleVModel.generateDaldatixProductReviews(result.data,
					NewsArticleVModel.ListPagination(reviewPage, commentLastPage,
						::tapReviewFirstPage,
						::tapReviewLastPage,
						::tapReviewNext,
						::onReviewTapPreview,
					)
				)
			}
			else -> newsArticleVModel
		}
	})
	if (errorIndex > -1)
		errorMessage.emit(DaldatixIndex(errorIndex))	// report the position of the reviews item
}
