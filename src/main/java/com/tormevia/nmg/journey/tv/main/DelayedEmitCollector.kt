/*
 * Waits 1.5 seconds on every emitted value, then forwards it downstream only when it is non-null.
 */
package com.tormevia.nmg.journey.tv.main

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitCollector(
   private val downstream: FlowCollector<Unit>
): FlowCollector<Unit?>{
    override suspend fun emit(value: Unit?) {
        delay(1500L)
        value?.let {
            downstream.emit(it)
        }
    }
}
