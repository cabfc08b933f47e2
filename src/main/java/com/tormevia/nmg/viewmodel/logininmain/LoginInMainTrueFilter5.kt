/*
 * Wraps another Boolean collector and forwards each true value to it, dropping false values.
 */
package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

class LoginInMainTrueFilter5 constructor(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            upstream.emit(value)
        }
    }
}
