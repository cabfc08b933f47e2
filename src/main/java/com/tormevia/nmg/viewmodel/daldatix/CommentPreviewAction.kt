package com.tormevia.nmg.viewmodel.daldatix

/**
 * Callable that forwards a tap to the view model's tapCommentPreview.
 */
internal class CommentPreviewAction(private val receiver: DaldatixProductDetailViewModel) : () -> Unit {
    override operator fun invoke() = receiver.tapCommentPreview()
}
