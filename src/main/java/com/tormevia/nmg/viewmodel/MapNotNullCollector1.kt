/*
 * Forwards each non-null InitInfo to the upstream collector and drops nulls, like a mapNotNull
 * step in a flow.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.InitInfo
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector1(val upstream: FlowCollector<InitInfo>) :
    FlowCollector<InitInfo?> {
    override suspend fun emit(value: InitInfo?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
