/*
 * Forwards each non-null Unit value to the wrapped collector and silently drops nulls.
 */
package com.tormevia.nmg.journey.tv.detail

import kotlinx.coroutines.flow.FlowCollector

class NotNullFilterCollector(
    private val upstream: FlowCollector<Unit>
) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        if (value != null) upstream.emit(value)
    }
}
