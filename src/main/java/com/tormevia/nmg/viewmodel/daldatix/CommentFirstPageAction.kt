package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's onCommentTapFirstPage.
 */
internal class CommentFirstPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onCommentTapFirstPage()
}
