package com.tormevia.nmg.journey.tv.list

import app.card.ListingItem

/**
 * A video of the tag's list as ListRepository builds it: the cover, the title, the relative publish time and the
 * category name (shown as the card's tag). The .java of the same name is the other version's form.
 */
class TVListItem(
    id: Int,
    imageURL: String,
    headline: String,
    leadingFootnote: String?,
    genre: String,
    aspectRatio: Float
) : ListingItem(id, imageURL, headline, leadingFootnote, null, genre, ratio = aspectRatio)
