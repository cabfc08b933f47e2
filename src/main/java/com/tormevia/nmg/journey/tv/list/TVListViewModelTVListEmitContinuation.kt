/*
 * Continuation for a TVListCollector emit, whose constructor drops its collector argument, so the
 * public collector field starts out null.
 */
package com.tormevia.nmg.journey.tv.list

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TVListViewModelTVListEmitContinuation(
    @Suppress("UNUSED_PARAMETER") collector: TVListCollector?,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var i0: Int = 0
    var result: Any? = null
    /**
     * This field is public and mutable, whereas the other continuations take their collector as a
     * private constructor property.
     */
    var collector: TVListCollector? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The owning collector is never stored, so resuming always fails.
        throw NullPointerException()
    }
}
