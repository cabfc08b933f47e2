/*
 * Wraps a view model as an ActionFunction whose invoke calls onReviewTapLastPage on it; the name
 * and JVM signature strings identify that target to FunctionReferenceImpl.
 */
package com.tormevia.nmg.viewmodel.daldatix

import functions.ActionFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TapReviewLastPageReference(receiver: Any?) : ActionFunction,
    FunctionReferenceImpl(
        0,
        receiver,
        DaldatixProductDetailViewModel::class.java,
        "onReviewTapLastPage",
        "onReviewTapLastPage()V",
        0
    ) {
    override fun invoke() {
        (receiver as DaldatixProductDetailViewModel).onReviewTapLastPage()
    }
}
