/*
 * Relays true values to the wrapped collector and silently discards every false one.
 */
package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

class LoginInMainTrueFilter2(private val upstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            upstream.emit(value)
        }
    }
}
