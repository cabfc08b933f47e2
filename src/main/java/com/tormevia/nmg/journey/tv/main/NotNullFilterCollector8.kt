/*
 * Drops null listing items and passes the rest, in order, to downstream, suspending until
 * downstream has handled each one.
 */
package com.tormevia.nmg.journey.tv.main

import kotlinx.coroutines.flow.FlowCollector
import app.card.ListingItem

class NotNullFilterCollector8(
    private val downstream: FlowCollector<ListingItem>
) : FlowCollector<ListingItem?> {
    override suspend fun emit(value: ListingItem?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
