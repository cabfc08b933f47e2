/*
 * Callable that forwards a tap to the view model's onReviewTapPreview.
 */
package com.tormevia.nmg.viewmodel.daldatix

internal class ReviewPreviewAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onReviewTapPreview()
}
