/*
 * Resumes BottomSheetStateCollector.handleSheetState after a suspension, passing itself back as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.quatavia.mobile.design.widgets.dining

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ThreeStateSheetEmitContinuation(
  private val sheetCollector: BottomSheetStateCollector,
  completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    var label = 0

    var result: Result<Any?> = Result.success(null)

    var savedState: Any? = null

    // Flags the call as resumed and re-enters the collector.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // On resume the collector receives null as its value and this continuation, which now
        // carries the stored result.
        return sheetCollector.handleSheetState(null, this)
    }
}
