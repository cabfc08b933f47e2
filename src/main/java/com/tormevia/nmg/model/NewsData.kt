/*
 * Extension functions derive display, sharing and tracking values from a NewsData: image choice,
 * aspect-ratio style, subscription and ad-type checks, and impression items. They only read its
 * fields.
 */
package com.tormevia.nmg.model

import com.tormevia.nmg.utils.interfaces.ImpressionEventLayoutMode
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.widget.buviews.BuItemStyleListNews

// newsdata Extension functions
fun NewsData.mainImage(): String? {
    // hasAOLVideo has already checked that vimeo's url is non-empty, so vimeo is non-null here.
    val thumbnail = if (hasAOLVideo()) vimeo!!.thumbnail() else null
    // Falls back to cover when there is no video or the thumbnail is empty.
    return if (thumbnail.isNullOrEmpty()) cover else thumbnail
}

fun NewsData.hasAOLVideo() = !vimeo?.url.isNullOrEmpty()

fun NewsData.titleForSharing(): String? {
    return share_title
}

fun NewsData.getOGStyle(): Pair<Float, Int> =
    this.pretty_cover?.getOGStyle() ?: BuItemStyleListNews.aspectRatios.last()

fun CoverImage.getOGStyle(): Pair<Float, Int> {
    // Uses exact float equality against the presets: 1200x800 gives 1.5, and if no preset's first
    // value equals 1.5 the result is Pair(1.5, 3).
    val ratio = width.toFloat() / height
    return BuItemStyleListNews.aspectRatios.lastOrNull { it.first.toFloat() == ratio } ?: Pair(ratio, 3)
}

fun NewsData.isSubscription(): Boolean {
    // A null value gives false; only exactly 1 counts as a subscription.
    return has_subscription?.equals(1)?:false
}

fun NewsData.impressionable(position: Int, layoutMode: ImpressionEventLayoutMode) =
    ArticleImpressionItem(type, title, post_id.toString(), position, layoutMode)

fun NewsData.toTrackImpressionType(): String? {
    return if (type == "nativead") "native_ad"
    else type
}

fun NewsData.isAd(): Boolean {
    return type == "ad"
}

fun NewsData.isNativeAd(): Boolean {
    return type == "nativead"
}

fun NewsData.getRealDisplayAuthor(): String? {
    AppUtils.packageMigrationMap
    return author
}

@Deprecated("Deprecated")
fun NewsData.isFBSalesFeeds() = type == "fbphoto" || type == "fblink" || type == "fbalbum" || type == "fbvideo"

fun NewsData.tagsTrackerValue(): String? {
    // Empty tags give "nil"; otherwise ["a", "b"] becomes "a,b".
    return if (tags.isEmpty()) "nil" else tags.joinToString(",")
}
