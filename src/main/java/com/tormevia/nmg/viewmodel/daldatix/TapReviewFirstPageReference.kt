package com.tormevia.nmg.viewmodel.daldatix

import functions.ActionFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is a bound no-argument reference to onReviewTapFirstPage. The receiver must be an
 * DaldatixProductDetailViewModel or invoke throws.
 */
internal class TapReviewFirstPageReference(receiver: Any?) : ActionFunction,
    FunctionReferenceImpl(
        0,
        receiver,
        DaldatixProductDetailViewModel::class.java,
        "onReviewTapFirstPage",
        "onReviewTapFirstPage()V",
        0
    ) {
    override fun invoke() {
        (receiver as DaldatixProductDetailViewModel).onReviewTapFirstPage()
    }
}
