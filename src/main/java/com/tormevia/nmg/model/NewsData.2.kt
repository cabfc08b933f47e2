/*
 * Holds one feed item parsed from JSON and exposes it through NativeAdDataDTO. JSON keys map by
 * property name or by @SerializedName. Paired methods change the bookmark and tracking flags in
 * place, so anyone holding the same instance sees the change. The @Transient view fields are
 * transient at the JVM level, and Gson skips such fields by default.
 */
package com.tormevia.nmg.model

import android.widget.TextView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.annotations.SerializedName

data class NewsData(
    override var type: String,
    override var id: Int,
    val post_id: Long,
    override var title: String,
    val website: String,
    val author: String,
    override var cover: String,
    val published_time: String,
    val category: List<CategoryData>,
    val tags: List<CategoryData>,
    private var bookmark: Int,
    val thumbnail: String,
    val targets: List<Target>,
    val width: Int,
    val height: Int,
    val valid_ad_sizes: List<AdSizeData>?,
    val universal_url: String,
    @Transient var publisherAdView: AdManagerAdView?,
    @Transient var wordView: TextView?,
    var vimeo: AOLVideo?,
    var share_title: String?,
    var pretty_cover: CoverImage?,
    val message: String,
    var emotion: String,
    @SerializedName("top_reactions") val topReactions: List<String>,
    var reactions: Int,
    var shares: Int,
    @SerializedName("is_app_feed") val isAppFeed: Boolean,
    val subscription: NewsSubscriptionInfo?,
    val member_exclusive: Int? = 0,
    val has_subscription: Int? = 0,
    val display_author: String?,
    @SerializedName("landing_url")
    override var landingUrl: String? = null,
    @SerializedName("campaign_name")
    override var campaignName: String? = null,
    @SerializedName("start_time")
    override var startTime: String? = null,
    @SerializedName("end_time")
    override var endTime: String? = null
) : NativeAdDataDTO {
    fun bookmark() {
        bookmark = 1
    }

    fun unBookmark() {
        bookmark = 0
    }

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and a copy always
     * starts untracked.
     */
    var isTracked = false

    fun track() {
        isTracked = true
    }

    fun unTrack() {
        isTracked = false
    }

    /**
     * Any nonzero value counts as bookmarked, not only the 1 that bookmark() writes.
     */
    fun isBookmarked(): Boolean {
        return bookmark != 0
    }

    fun isCategoryEmpty(): Boolean {
        return category.isEmpty()
    }

    fun articleType(): ArticleType {
        // The order of checks sets precedence: with member_exclusive = 1 and has_subscription = 1
        // the result is MemberExclusive, and a null flag never equals 1.
        return if (member_exclusive == 1) {
            ArticleType.MemberExclusive
        } else if (has_subscription == 1) {
            ArticleType.Paid
        } else {
            if (
                type == "fblink" ||
                    type == "fbphoto" ||
                    type == "fbalbum" ||
                    type == "fbvideo"
            ) {
                ArticleType.FacebookSalesFeed
            } else {
                ArticleType.Normal
            }
        }
    }

    fun isSubscriptionTagsNotEmpty(): Boolean {
        // A null subscription or a null tags list gives false.
        return subscription?.tags?.isNotEmpty() ?: false
    }

    fun getNameCategoryEqualTabPage(tabPage: String): String? {
        // Returns the first matching category's name, which equals tabPage itself, or null when no
        // name matches.
        return category.find { tabPage == it.name }?.name
    }
}
