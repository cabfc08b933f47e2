package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's tapCommentLastPage.
 */
internal class CommentLastPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.tapCommentLastPage()
}
