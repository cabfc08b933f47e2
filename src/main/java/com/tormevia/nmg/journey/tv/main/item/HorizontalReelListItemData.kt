/*
 * Card content that pairs an integer id and a title with an ordered list of listing items.
 */
package com.tormevia.nmg.journey.tv.main.item

import app.card.CardContent
import app.card.ListingItem

data class HorizontalReelListItemData(
    override val id: Int,
    val title: String,
    val items: List<ListingItem>
) : CardContent
