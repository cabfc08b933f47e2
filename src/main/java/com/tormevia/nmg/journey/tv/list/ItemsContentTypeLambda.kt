/*
 * Gives every index a null content type, after first reading that item.
 */
package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem

class ItemsContentTypeLambda(private val items: List<ListingItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
