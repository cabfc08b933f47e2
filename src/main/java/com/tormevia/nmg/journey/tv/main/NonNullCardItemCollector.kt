/*
 * Passes each non-null ListingItem to the wrapped collector and silently drops null emissions.
 */
package com.tormevia.nmg.journey.tv.main

import kotlinx.coroutines.flow.FlowCollector
import app.card.ListingItem

class NonNullCardItemCollector (private val downstream: FlowCollector<ListingItem>) : FlowCollector<ListingItem?>{
    override suspend fun emit(value: ListingItem?) {
        value?.let {
            downstream.emit(it)
        }
    }
}
