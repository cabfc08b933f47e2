/*
 * Wraps receiver.onCommentTapLastPage as a () -> Unit value that forwards each call.
 */
package com.tormevia.nmg.viewmodel.daldatix

class OnCommentTapLastPageLastRef(private val receiver: DaldatixProductDetailPage.ViewModel): () -> Unit {
    override operator fun invoke() {
        receiver.onCommentTapLastPage();
    }
}
