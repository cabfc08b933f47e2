/*
 * Holds each signal for 7000 ms (7 seconds) before passing it on to the wrapped collector.
 */
package com.tormevia.nmg.utils.interfaces

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class OvertimeTrackingMapper(
    val upstream: FlowCollector<Unit>,
    val handler: OpenAdHandlerImplementation
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        delay(7000)
        upstream.emit(value)
    }
}
