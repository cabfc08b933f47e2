/*
 * Holds the suspended state of a DetailFlowCollector emit call: one Int slot, five object slots,
 * the resume label and the last result. invokeSuspend records the result and marks the label
 * before going on.
 */
package com.tormevia.nmg.journey.tv.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DetailFlowEmitContinuation(
    `this$0`: DetailFlowCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var `this$0`: DetailFlowCollector? = null

    var `I$0`: Int = 0

    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var `L$3`: Any? = null

    var `L$4`: Any? = null

    /**
     * Resume point; invokeSuspend sets its sign bit with Int.MIN_VALUE to mark a resumption.
     */
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val v: Int
        this.result = `$result`
        v = this.label
        this.label = v or Int.MIN_VALUE
        // The collector is never set, so resuming always fails here.
        throw NullPointerException()
    }
}
