/*
 * Forwards each Int it receives to the downstream collector unless it is 0.
 */
package com.tormevia.nmg.viewmodel.homepage

import kotlinx.coroutines.flow.FlowCollector

// Passes on non-zero values only
class HomepageFlowCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if ((value as Int) != 0) {
            downstream.emit(value)
        }
    }
}
