/*
 * Forwards each non-null Unit to the wrapped collector after a fixed pause.
 */
package com.tormevia.nmg.journey.tv.list

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DebouncedUnitCollector(private val upstream: FlowCollector<Unit>) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        // Nulls also wait out this pause before being dropped.
        delay(1500L)
        if (value != null) {
            upstream.emit(value)
        }
    }
}
