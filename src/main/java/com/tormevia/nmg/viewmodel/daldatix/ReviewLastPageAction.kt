/*
 * Callable that forwards a tap to the view model's onReviewTapLastPage.
 */
package com.tormevia.nmg.viewmodel.daldatix

internal class ReviewLastPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onReviewTapLastPage()
}
