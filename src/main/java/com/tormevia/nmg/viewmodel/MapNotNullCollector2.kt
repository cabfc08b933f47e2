/*
 * Passes every non-null InitInfo it receives on to upstream and silently discards null values
 * without emitting anything.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.InitInfo
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector2(val upstream: FlowCollector<InitInfo>) : FlowCollector<InitInfo?> {
    override suspend fun emit(value: InitInfo?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
