/*
 * Maps each entered code to whether its length is exactly 6 and passes that Boolean to the wrapped
 * collector.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import kotlinx.coroutines.flow.FlowCollector

    class CodeLengthCollector(private val upstream: FlowCollector<Boolean>) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            upstream.emit(value.length == 6)
        }
    }
