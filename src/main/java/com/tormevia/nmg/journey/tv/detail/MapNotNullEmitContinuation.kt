/*
 * Holds the suspended state of NotNullFilterCollector.emit: one Int slot, five object slots, a
 * label and the last result. Resuming re-enters emit with this continuation.
 */
package com.tormevia.nmg.journey.tv.detail

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MapNotNullEmitContinuation(
    val `this$0`: NotNullFilterCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var `I$0`: Int = 0

    var `L$0`: Any? = null

    var `L$1`: Any? = null

    var `L$2`: Any? = null

    var `L$3`: Any? = null

    var `L$4`: Any? = null

    /**
     * Resume point; invokeSuspend ORs in Int.MIN_VALUE before re-entering emit.
     */
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // Flags the continuation as resumed so emit continues its state machine.
        this.label = this.label or Int.MIN_VALUE
        return this.`this$0`.emit(null, this)
    }
}
