/*
 * Casts each value to Unit and forwards it to the wrapped collector when it is not null; null
 * values are dropped without emitting anything.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ((value as Unit?)?.let { upstream.emit(it) })
    }
}
