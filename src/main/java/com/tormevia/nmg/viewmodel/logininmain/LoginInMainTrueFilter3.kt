/*
 * Passes emitted values through to upstream only when they are true, ignoring each false value.
 */
package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

class LoginInMainTrueFilter3(private val upstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            upstream.emit(value)
        }
    }
}
