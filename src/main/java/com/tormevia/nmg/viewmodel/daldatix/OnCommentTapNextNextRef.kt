/*
 * Wraps receiver.onCommentTapNext as a () -> Unit value forwarding each call.
 */
package com.tormevia.nmg.viewmodel.daldatix

class OnCommentTapNextNextRef(private val receiver: DaldatixProductDetailPage.ViewModel): () -> Unit {
    override operator fun invoke() {
        receiver.onCommentTapNext();
    }
}
