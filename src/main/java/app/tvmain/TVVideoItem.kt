package app.tvmain

import app.card.ListingItem

/**
 * A video card of the Video tab: the category (also its tag) and the relative publish time are its footnotes;
 * origPublishTime keeps the server's "yyyy-MM-dd HH:mm:ss" date for the new-video check.
 */
class TVVideoItem(
    id: Int,
    val coverUrl: String,
    val title: String,
    val publishTime: String,
    val categoryName: String,
    val network: String?,
    val origPublishTime: String,
    val aspectRatio: Float
) : ListingItem(id, coverUrl, title, categoryName, publishTime, categoryName, ratio = aspectRatio), TVItem
