/*
 * Forwards every Unit it collects straight to upstream, one emission per call.
 */
package com.tormevia.nmg.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector4(val upstream: FlowCollector<Unit>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        upstream.emit(Unit)
    }
}
