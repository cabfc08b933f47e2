/*
 * Passes each string on to the wrapped collector unless it is empty, so empty strings never reach
 * it.
 */
package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

class LoginInMainNonEmptyFilter constructor(private val upstream: FlowCollector<String>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            upstream.emit(value)
        }
    }
}
