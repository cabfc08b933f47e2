package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a code to whether it is exactly six characters long.
 */
class SixDigitCheckMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // An empty code gives false; "12345" gives false and "123456" gives true.
        val b = value.length == 6
        upstream.emit(b)
    }

}
