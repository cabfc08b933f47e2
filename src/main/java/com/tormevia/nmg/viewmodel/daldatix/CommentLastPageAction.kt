package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's onCommentTapLastPage.
 */
internal class CommentLastPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.onCommentTapLastPage()
}
