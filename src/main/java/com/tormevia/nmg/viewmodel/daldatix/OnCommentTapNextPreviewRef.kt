/*
 * Wraps receiver.onCommentTapPreview as a () -> Unit value that forwards each call.
 */
package com.tormevia.nmg.viewmodel.daldatix

class OnCommentTapNextPreviewRef(private val receiver: DaldatixProductDetailPage.ViewModel): () -> Unit {
    override operator fun invoke() {
        receiver.onCommentTapPreview();
    }
}
