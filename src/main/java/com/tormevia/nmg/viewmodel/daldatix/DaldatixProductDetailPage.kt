/*
 * Extension functions on DaldatixProductDetailViewModel drive the product's review pager and the
 * trial-wish request, each in its own viewModelScope coroutine. Review paging keeps
 * commentLastPage as the current page, refetches three reviews per page, and rebuilds only the
 * review row of items. The wish flow checks an app-wide popup flag before posting and reports the
 * result through selectedTab.
 */
package com.tormevia.nmg.viewmodel.daldatix

import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.model.vmodel.NewsArticleVModel.ListPagination
import kotlin.math.ceil
import kotlinx.coroutines.launch

fun DaldatixProductDetailViewModel.onReviewTapPreview() {
    viewModelScope.launch {
        // Steps back one page but never below 0, so tapping from page 0 reloads page 0.
        commentLastPage = (commentLastPage - 1).takeIf { it > 0 } ?: 0

        // Reviews are paged three at a time
        val reviewData = api.getProductReviews(selectedId, commentLastPage * 3)
        // Index of the last page: with 7 reviews, ceil(7/3) is 3, so reviewPage is 2; with 0
        // reviews it becomes -1.
        reviewPage = ceil(1.0 * reviewData.summary.count / 3).toInt() - 1

        var selectedIdx = -1
        val copy = items.value.mapIndexed { index, item ->
            when (item.customType) {
                // Only rows whose customType is 29 are rebuilt; if several match, selectedIdx ends
                // at the last one.
                29 -> {
                    selectedIdx = index
                    NewsArticleVModel.generateDaldatixProductReviews(
                            reviewData.data,
                            ListPagination(
                                    reviewPage,
                                    commentLastPage,
                                    this@onReviewTapPreview::tapReviewFirstPage,
                                    this@onReviewTapPreview::tapReviewLastPage,
                                    this@onReviewTapPreview::tapReviewNext,
                                    this@onReviewTapPreview::onReviewTapPreview
                            )
                    )
                }
                else -> item
            }
        }
        items.emit(copy)

        // The index is emitted only when items held a review row.
        if (selectedIdx > -1)
            errorMessage.emit(DaldatixIndex(selectedIdx))
    }
}

fun DaldatixProductDetailViewModel.wishToJoinTrialEvent(productId: Int) =
        viewModelScope.launch {
            isRefreshing.emit(true)
            if (!NmgApplication.getInstance().isTrialPopupShown) {
                val showPopup = api.getDaldaTixPopupFlag(true).flag
                // A flag of 2 sends joinedState and stops without posting; any other value marks
                // the popup as shown, so later calls skip this check.
                if (showPopup != 2) {
                    NmgApplication.getInstance().isTrialPopupShown = true
                } else {
                    joinedState.emit(true)
                    isRefreshing.emit(false)
                    return@launch
                }
            }
            val nmgId = NmgApplication.getInstance().appPreferences().userNMGId
            val output = api.postWishProduct(productId, nmgId!!)
            isRefreshing.emit(false)
            // Success switches to tab 1 and sets button status 2; failure switches to tab 2.
            if (output.status) {
                selectedTab.emit(1)
                updateBtnStatus(2)
            } else selectedTab.emit(2)
        }
