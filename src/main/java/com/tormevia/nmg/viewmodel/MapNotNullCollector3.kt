/*
 * Relays each Unit emission unchanged to the upstream collector.
 */
package com.tormevia.nmg.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector3(val upstream: FlowCollector<Unit>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        upstream.emit(Unit)
    }
}
