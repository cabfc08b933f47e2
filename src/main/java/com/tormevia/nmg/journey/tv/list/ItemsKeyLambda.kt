/*
 * Turns a key function of index and item into one that takes only an index.
 */
package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem

class ItemsKeyLambda(private val key: (Int, ListingItem) -> Any, private val items: List<ListingItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
