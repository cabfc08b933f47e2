/*
 * Forwards only false values to the wrapped collector and drops each true, acting like filter {
 * !it }.
 */
package com.tormevia.nmg.viewmodel.digitalcover

import kotlinx.coroutines.flow.FlowCollector

class FalseFilterCollector(private val upstream: FlowCollector<Boolean>) :
        FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            upstream.emit(value)
        }
    }
}
