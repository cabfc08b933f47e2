package com.tormevia.nmg.journey.tv.detail

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Waits 1.5 seconds for each value, then passes it on to [upstream] if it is not null.
 */

class DelayedFlowEmitter(val upstream: FlowCollector<Unit?>):  FlowCollector<Unit?> {
    /**
     * The delay runs before the null check, so null values also wait 1.5 seconds before being
     * dropped.
     */
    override suspend fun emit(value: Unit?) {
        delay(1_500)
        value?.let {
            upstream.emit(it)
        }
    }
}
