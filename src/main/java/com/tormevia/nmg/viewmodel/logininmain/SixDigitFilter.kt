package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only codes that are exactly six characters long.
 */
class SixDigitFilter(
    private val upstream: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Codes of any other length, including empty ones, are dropped silently, so nothing
        // downstream receives them.
        if (value.length == 6) {
            upstream.emit(value)
        }
    }

}
