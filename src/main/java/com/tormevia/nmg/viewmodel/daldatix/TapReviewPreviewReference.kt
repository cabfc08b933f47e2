/*
 * Binds onReviewTapPreview as a zero-argument ActionFunction; arity 0 and the "()V" signature
 * given to FunctionReferenceImpl match that no-argument, no-result method.
 */
package com.tormevia.nmg.viewmodel.daldatix

import functions.ActionFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TapReviewPreviewReference(receiver: Any?) : ActionFunction,
    FunctionReferenceImpl(
        0,
        receiver,
        DaldatixProductDetailViewModel::class.java,
        "onReviewTapPreview",
        "onReviewTapPreview()V",
        0
    ) {
    override fun invoke() {
        (receiver as DaldatixProductDetailViewModel).onReviewTapPreview()
    }
}
