/*
 * Loads review page zero for selectedId and rebuilds each items element of customType 29 with the
 * new reviews and pagination state; other elements pass through unchanged.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.PageData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

suspend fun DaldatixProductDetailViewModel.loadFirstReviewPage() {
	commentLastPage = 0
	val result: PageData<DaldatixKolUserReviewData> = (api as RepositoryImp).getProductReviews(selectedId, 0)
	// Pages hold three reviews, so this is the zero-based index of the last page: a count of 7
	// gives ceil(2.33) = 3, so 2.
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
