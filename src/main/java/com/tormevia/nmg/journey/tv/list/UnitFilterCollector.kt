/*
 * Forwards non-null values to the wrapped collector immediately; null values are dropped and
 * nothing is emitted.
 */
package com.tormevia.nmg.journey.tv.list

import kotlinx.coroutines.flow.FlowCollector

class UnitFilterCollector(private val upstream: FlowCollector<Unit>) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
