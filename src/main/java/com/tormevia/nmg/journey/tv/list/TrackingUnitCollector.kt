/*
 * Passes each non-null Unit straight to the wrapped collector and drops nulls, with no delay.
 */
package com.tormevia.nmg.journey.tv.list

import kotlinx.coroutines.flow.FlowCollector

class TrackingUnitCollector(private val upstream: FlowCollector<Unit>) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
