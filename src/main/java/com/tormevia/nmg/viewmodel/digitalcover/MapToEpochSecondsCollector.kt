/*
 * Replaces every Boolean with the current epoch seconds, truncated by integer division, e.g. 5,999
 * ms becomes 5.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import kotlinx.coroutines.flow.FlowCollector

class MapToEpochSecondsCollector(private val upstream: FlowCollector<Long>) :
        FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(System.currentTimeMillis() / 1000L)
    }
}
