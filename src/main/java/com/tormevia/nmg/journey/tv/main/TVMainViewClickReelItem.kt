/*
 * Forwards reel item clicks, as a (ListingItem) -> Unit, to TVMainListener.onClickReelItem.
 */
package com.tormevia.nmg.journey.tv.main

import app.card.ListingItem

internal class TVMainViewClickReelItem(
    private val listener: TVMainListener,
) : (ListingItem) -> Unit {
    override fun invoke(item: ListingItem) {
        listener.onClickReelItem(item)
    }
}
