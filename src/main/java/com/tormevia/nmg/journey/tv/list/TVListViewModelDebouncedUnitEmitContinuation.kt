/*
 * Holds the suspended state of a DebouncedUnitCollector emit call and calls that emit method
 * again, passing itself, when the coroutine resumes.
 */
package com.tormevia.nmg.journey.tv.list

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TVListViewModelDebouncedUnitEmitContinuation(
    private val collector: DebouncedUnitCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null
    var i0: Int = 0
    var i1: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit of label is set before emit is re-entered with a null value; the lower bits
        // keep their earlier value.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
