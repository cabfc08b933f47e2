/*
 * Adapts a view model to ActionFunction: invoke casts the stored receiver and calls
 * onReviewTapNext, so a receiver of another type fails at invoke, not at construction.
 */
package com.tormevia.nmg.viewmodel.daldatix

import functions.ActionFunction
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TapReviewNextReference(receiver: Any?) : ActionFunction,
    FunctionReferenceImpl(
        0,
        receiver,
        DaldatixProductDetailViewModel::class.java,
        "onReviewTapNext",
        "onReviewTapNext()V",
        0
    ) {
    override fun invoke() {
        (receiver as DaldatixProductDetailViewModel).onReviewTapNext()
    }
}
