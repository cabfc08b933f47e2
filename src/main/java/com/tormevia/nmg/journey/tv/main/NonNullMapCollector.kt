/*
 * Forwards non-null Unit emissions to the wrapped collector and drops nulls, with no delay.
 */
package com.tormevia.nmg.journey.tv.main

import kotlinx.coroutines.flow.FlowCollector

class NonNullMapCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
