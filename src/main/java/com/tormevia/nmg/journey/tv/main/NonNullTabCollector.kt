/*
 * Filters nullable TVItem emissions, forwarding only the non-null ones to the wrapped collector.
 */
package com.tormevia.nmg.journey.tv.main

import app.tvmain.TVItem
import kotlinx.coroutines.flow.FlowCollector

class NonNullTabCollector(
    private val downstream: FlowCollector<TVItem>
): FlowCollector<TVItem?> {
    override suspend fun emit(value: TVItem?) {
        value?.let {
            downstream.emit(it)
        }
    }
}
