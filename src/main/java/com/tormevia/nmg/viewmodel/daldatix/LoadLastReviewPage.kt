/*
 * Jumps to the last review page known from the previous fetch, fetches it, then rebuilds the
 * customType 29 element of items with those reviews.
 */
package com.tormevia.nmg.viewmodel.daldatix

import com.tormevia.nmg.model.daldatix.DaldatixKolUserReviewData
import com.tormevia.nmg.model.daldatix.PageData
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import kotlin.math.ceil

suspend fun DaldatixProductDetailViewModel.loadLastReviewPage() {
	// reviewPage still holds the count-derived last index from the earlier fetch, and the offset
	// below is that page times three, e.g. page 2 starts at review 6.
	commentLastPage = reviewPage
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
						::onReviewTapPreview
					)
				)
			}
			else -> newsArticleVModel
		}
	})
	if (errorIndex > -1)
		errorMessage.emit(DaldatixIndex(errorIndex))	// report the position of the reviews item
}
