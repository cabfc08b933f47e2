/*
 * Callable that forwards a tap to the view model's onReviewTapNext.
 */
package com.tormevia.nmg.viewmodel.daldatix

internal class ReviewNextAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onReviewTapNext()
}
