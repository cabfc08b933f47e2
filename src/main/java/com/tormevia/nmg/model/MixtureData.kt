/*
 * Holds one feed entry, which may be an article, a video or a social post, and derives display
 * decisions from its raw fields. Field names follow the JSON keys, two of them renamed through
 * Gson's SerializedName. The Transient view fields are left out of Gson serialization. dataType
 * prefers item_type over type, and hasVideo and mainImage build on it. articleType ranks the
 * access flags, and getNewsData and getVideoData copy fields into other model types.
 */
package com.tormevia.nmg.model

import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.annotations.SerializedName

class
MixtureData(
    val type: String,
    val id: Int,
    val post_id: Long,
    val title: String,
    val website: String,
    val author: String,
    val cover: String,
    val published_time: String,
    val category: List<CategoryData>,
    val tags: List<CategoryData>,
    var bookmark: Int,
    val thumbnail: String,
    val targets: MutableList<Target>,
    val width: Int,
    val height: Int,
    val valid_ad_sizes: List<AdSizeData>?,
    val universal_url: String,
    val item_type: String?,
    val length: Int,
    val playlist_id: Int,
    val playlist_name: String?,
    val totalViews: Int,
    val upload_date: String,
    val video_code: String?,
    var vimeo: AOLVideo?,
    @Transient
    var publisherAdView: AdManagerAdView? = null,
    @Transient
    var wordView: TextView? = null,
    var share_title: String?,
    val member_exclusive: Int?,
    val pretty_cover: CoverImage?,
    val message: String,
    val emotion: String,
    @SerializedName(value = "top_reactions")
    val topReactions: List<String>,
    val reactions: Int,
    val shares: Int,
    @SerializedName(value = "is_app_feed")
    val isAppFeed: Boolean,
    val subscription: NewsSubscriptionInfo?,
    val has_subscription: Int? = 0,
    val display_author: String?) {

    // Falls back to type only when item_type is null, so an item_type of "video" makes the entry a
    // video whatever type says.
    val dataType: String
        get() = item_type ?: type

    // True for video entries, or when the vimeo object has a non-empty url; a null vimeo or url
    // counts as no video.
    fun hasVideo(): Boolean {
        if (dataType == "video") {
            return true
        }
        val url = vimeo?.url
        return !url.isNullOrEmpty()
    }

    // Passes fields to VideoData by position, so the argument order must match that constructor;
    // three slots are given null.
    fun getVideoData(): VideoData {
        return VideoData(bookmark, height, id, item_type,
                length, playlist_id, playlist_name,
                thumbnail, title, totalViews, universal_url,
                upload_date, video_code, width, targets,
                null, null, null, category, share_title,
                member_exclusive)
    }

    // Checks run in order, so member_exclusive == 1 wins even when has_subscription is also 1; a
    // null member_exclusive never matches.
    fun articleType(): ArticleType {
        return when {
            member_exclusive == 1 -> ArticleType.MemberExclusive
            has_subscription == 1 -> ArticleType.Paid
            isFBSalesFeeds() -> ArticleType.FacebookSalesFeed
            else -> ArticleType.Normal
        }
    }

    // Compares type only, not item_type, against four exact strings, so case differences do not
    // match.
    fun isFBSalesFeeds(): Boolean {
        return type == "fbphoto" || type == "fblink"
                || type == "fbalbum" || type == "fbvideo"

    }

    fun bookmark() {
        bookmark = 1
    }

    fun unBookmark() {
        bookmark = 0
    }

    fun isCategoryEmpty(): Boolean {
        return category.isEmpty()
    }

    // Video entries return thumbnail directly. For others, a null or empty vimeo thumbnail falls
    // back to pretty_cover.url when that cover is valid, else to cover.
    fun mainImage(): String? {
        if (dataType == "video") {
            return thumbnail
        }
        var url: String? = null
        if (hasVideo()) {
            vimeo?.let {
                url = it.thumbnail()
            }
        }
        url = if (url.isNullOrEmpty()) {
            if (pretty_cover != null && pretty_cover.isValid) {
                pretty_cover.url
            } else {
                cover
            }
        } else {
            url
        }
        return url
    }

    // Yields the tab name itself when a category name equals it exactly, otherwise null; only the
    // first match counts.
    fun getNameCategoryEqualTabPage(tabPage: String): String? {
        return category.firstOrNull { tabPage == it.name }?.name
    }

    fun isSubscriptionTagsNotEmpty(): Boolean {
        return subscription?.tags?.isNotEmpty() ?: false
    }

    fun getNewsData(): NewsData {
        return NewsData(type, id, post_id, title, website, author, cover, published_time, category, tags, bookmark,
                thumbnail, targets, width, height, valid_ad_sizes, universal_url, null, null, vimeo, share_title, pretty_cover,
                message, emotion, topReactions, reactions, shares, isAppFeed, subscription, member_exclusive,
                has_subscription, display_author)
    }

    // Gives "nil" for an empty tag list; otherwise each CategoryData's string form, joined by
    // commas without spaces.
    fun tagsTrackerValue(): String {
        return if (tags.isEmpty()) {
            "nil"
        } else {
            tags.joinToString(",")
        }
    }
}
