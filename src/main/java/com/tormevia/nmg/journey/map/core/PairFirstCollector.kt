/*
 * Passes only the first element of each emitted Pair to the wrapped collector; a value that is not
 * a Pair fails the cast.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector

class PairFirstCollector(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as Pair<*, *>
        upstream.emit(item.first)
    }
}
