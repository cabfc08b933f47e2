/*
 * Sends true to the wrapped collector only for strings of exactly 6 characters, and false for
 * every other string.
 */
package com.tormevia.nmg.viewmodel.emailinputverificationcode

import kotlinx.coroutines.flow.FlowCollector

    class CodeLengthCollectorAlt(private val upstream: FlowCollector<Boolean>) :
        FlowCollector<String> {
        override suspend fun emit(value: String) {
            upstream.emit(value.length == 6)
        }
    }
