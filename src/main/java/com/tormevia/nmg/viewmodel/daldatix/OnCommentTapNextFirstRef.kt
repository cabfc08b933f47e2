/*
 * Wraps receiver.onCommentTapFirstPage as a () -> Unit value that forwards each call.
 */
package com.tormevia.nmg.viewmodel.daldatix

class OnCommentTapNextFirstRef(private val receiver: DaldatixProductDetailPage.ViewModel): () -> Unit {
    override operator fun invoke() {
        receiver.onCommentTapFirstPage();
    }
}
