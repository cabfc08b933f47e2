package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's tapCommentNext.
 */
internal class CommentNextAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.tapCommentNext()
}
