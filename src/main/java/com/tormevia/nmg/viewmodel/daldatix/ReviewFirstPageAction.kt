/*
 * Callable that forwards a tap to the view model's onReviewTapFirstPage.
 */
package com.tormevia.nmg.viewmodel.daldatix

internal class ReviewFirstPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onReviewTapFirstPage()
}
