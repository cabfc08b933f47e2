/*
 * Forwards each Unit signal to the wrapped collector, emitting Unit itself rather than the
 * received value.
 */
package com.tormevia.nmg.utils.interfaces

import kotlinx.coroutines.flow.FlowCollector

class AppOpenAdNotNullFilter(val upstream: FlowCollector<Unit>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        upstream.emit(Unit)
    }
}
