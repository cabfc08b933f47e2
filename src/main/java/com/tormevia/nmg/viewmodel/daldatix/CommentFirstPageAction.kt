package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's tapCommentFirstPage.
 */
internal class CommentFirstPageAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.tapCommentFirstPage()
}
