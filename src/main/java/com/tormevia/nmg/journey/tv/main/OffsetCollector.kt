/*
 * Advances each incoming number by 20, storing the result on the view model before forwarding it.
 */
package com.tormevia.nmg.journey.tv.main

import kotlinx.coroutines.flow.FlowCollector

class OffsetCollector (private val downstream: FlowCollector<Int>,private val viewModel: TVMainViewModel) : FlowCollector<Number>{
    override suspend fun emit(value: Number) {
        // toInt truncates first, so 40.7 becomes 40 and 60 is stored and emitted.
        value.toInt().let { offset ->
            viewModel.updateOffset((offset + 20))
            downstream.emit((offset + 20))
        }
    }
}
