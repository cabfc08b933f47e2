/*
 * Passes each Pair on unchanged only when its second element equals true, so a false, null or
 * non-Boolean second element drops it.
 */
package com.tormevia.nmg.journey.map.core

import kotlinx.coroutines.flow.FlowCollector

class PairSecondTrueFilter(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as Pair<*, *>
        if (item.second == true) {
            upstream.emit(item)
        }
    }
}
