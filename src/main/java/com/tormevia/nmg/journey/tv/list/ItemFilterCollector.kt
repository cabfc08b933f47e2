/*
 * Drops null ListingItem values and forwards every other value unchanged, without delay, to the
 * wrapped collector.
 */
package com.tormevia.nmg.journey.tv.list

import kotlinx.coroutines.flow.FlowCollector
import app.card.ListingItem

class ItemFilterCollector(private val upstream: FlowCollector<ListingItem>) : FlowCollector<ListingItem?> {
    override suspend fun emit(value: ListingItem?) {
        if (value != null) {
            upstream.emit(value)
        }
    }
}
