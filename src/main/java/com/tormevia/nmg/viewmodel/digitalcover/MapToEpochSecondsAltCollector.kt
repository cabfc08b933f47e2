/*
 * Ignores the incoming Boolean and emits the current wall-clock time in whole epoch seconds to the
 * wrapped collector.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import kotlinx.coroutines.flow.FlowCollector

class MapToEpochSecondsAltCollector(private val upstream: FlowCollector<Long>) :
        FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(System.currentTimeMillis() / 1000L)
    }
}
