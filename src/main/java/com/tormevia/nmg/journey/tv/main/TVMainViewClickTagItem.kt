/*
 * Forwards tag item clicks, as a (ListingItem) -> Unit, to TVMainListener.onClickTagItem.
 */
package com.tormevia.nmg.journey.tv.main

import app.card.ListingItem

internal class TVMainViewClickTagItem(
    private val listener: TVMainListener,
) : (ListingItem) -> Unit {
    override fun invoke(item: ListingItem) {
        listener.onClickTagItem(item)
    }
}
