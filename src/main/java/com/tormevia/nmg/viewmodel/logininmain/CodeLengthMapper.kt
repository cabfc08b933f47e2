package com.tormevia.nmg.viewmodel.logininmain

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a code to whether it is non-empty and exactly six characters long.
 */
class CodeLengthMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // The empty check is redundant with the length test but spells out that "" maps to false.
        val b = if (value.isNotEmpty()) {
            value.length == 6
        } else {
            false
        }
        upstream.emit(b)
    }

}
