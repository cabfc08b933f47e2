/*
 * Models an article detail as a Serializable data class, with a no-arg constructor that fills
 * defaults. Helpers classify the article, count ad blocks, collect album images, and derive
 * author, sharing, tracking and voting values. publisherAdView is @Transient, so Java
 * serialization and Gson skip it. imageList and imageCaption stay empty until reloadAlbumImages
 * fills them from content.
 */
package com.tormevia.nmg.model

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewsDetail(
    var author: Author?,
    var bookmark: Int?,
    var category: List<CategoryData>?,
    var content: List<Content>?,
    var cover: String?,
    var id: Int?,
    var published_time: String?,
    var recommendation: List<NewsData>?,
    var summary: String?,
    var tags: List<CategoryData>?,
    var title: String?,
    var url: String?,
    var css: Css?,
    var next_post: Map<String, Int>?,
    var universal_url: String?,
    var isLoading: Boolean?,
    var related_articles_ad: AdData?,
    var post_id: Long?,
    var post_name: String?,
    var vimeo: AOLVideo?,
    val error: ErrorData?,
    var share_title: String?,
    val member_exclusive: Int?,
    val wp_cats: List<CategoryData>?,
    val pretty_cover: CoverImage?,
    var creator_editor: String?,
    val source: PostSource?,
    val first_wp_cat: WordPressCategory?,

    @Transient
    var publisherAdView: AdManagerAdView?,

    val message: String,
    val type: String,
    var emotion: String,
    @SerializedName("top_reactions")
    val topReactions: List<String>,
    var reactions: Int,
    var shares: Int,
    @SerializedName("is_app_feed")
    val isAppFeed: Boolean,
    var player_cover_image: PlayerCoverImage?,
    val subscription: NewsSubscriptionInfo?,
    val has_subscription: Int? = 0,
    @SerializedName("subscription_overlay")
    val subscriptionOverlay: SubscriptionOverlay?,

    var display_author: String?
) : Serializable {

    // Empty instance with default values
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null,
        "", "", "", emptyList(), 0, 0, false, null, null, 0, null, null
    )

    /**
     * Declared in the class body, so these are not part of the generated equals, copy or toString.
     */
    val imageList = ArrayList<String>()
    val imageCaption = HashMap<String, String>()

    /**
     * The order sets precedence: an article that is both member exclusive and subscribed is
     * classed as MemberExclusive.
     */
    fun articleType(): ArticleType {
        return when {
            member_exclusive == 1 -> ArticleType.MemberExclusive
            has_subscription == 1 -> ArticleType.Paid
            isFacebookSalesFeed(type) -> ArticleType.FacebookSalesFeed
            else -> ArticleType.Normal
        }
    }

    fun getCategoryId(): String? {
        if (category != null && category!!.isNotEmpty()) {
            // Only the first category is used; a null or empty list yields null.
            return category!![0].id.toString()
        }
        return null
    }

    /**
     * A null content list gives 0 ads.
     */
    fun getNumberOfAds(): Int {
        var adsCount = 0
        if (content == null) {
            return adsCount
        }
        for (content in content!!) {
            if (content.type == "ad") {
                adsCount++
            }
        }
        return adsCount
    }

    fun isCreatorEditorNullOrEmpty(): Boolean = this.creator_editor.isNullOrEmpty()
    fun isDisplayNameAuthorNullOrEmpty(): Boolean = display_author.isNullOrEmpty()

    /**
     * Clears both collections first so repeated calls don't duplicate entries. Only image blocks
     * with properties and no link are collected. A repeated url appears twice in the list but
     * keeps a single caption entry, from its last occurrence.
     */
    fun reloadAlbumImages() {
        imageList.clear()
        imageCaption.clear()
        content?.forEach { currentContent ->
            if (currentContent.properties != null) {
                if (currentContent.type == "image" && currentContent.link == null) {
                    imageList.add(currentContent.properties!!.url)
                    if (currentContent.properties!!.caption != null) {
                        imageCaption[currentContent.properties!!.url] = currentContent.properties!!.caption
                    }
                }
            }
        }
    }

    override fun hashCode(): Int = super.hashCode()

    var mediaceAllowed = true

    companion object {
        /**
         * Exactly these four type strings count as Facebook sales feeds.
         */
        fun isFacebookSalesFeed(type: String): Boolean {
            return (type == "fblink" || type == "fbphoto" || type == "fbalbum" || type == "fbvideo")
        }
    }
}

/**
 * The elvis operator checks only for null, so creator_editor = "" returns "" rather than
 * display_author.
 */
val NewsDetail.realDisplayAuthor: String?
    get() = creator_editor ?: display_author

@Deprecated("Deprecated")
fun NewsDetail.isFBSalesFeeds() = type == "fbphoto" || type == "fbvideo" || type == "fbalbum" || type == "fblink"

fun NewsDetail.AOLVideoID(): String? = vimeo?.url


fun NewsDetail.hasAOLVideo(): Boolean = !this.vimeo?.url.isNullOrEmpty()




fun NewsDetail.titleForSharing(): String? {
    return share_title
}




fun NewsDetail.tagsTrackerValue(): String? {
    // Null or empty tags give "nil"; otherwise the tags are joined with commas.
    return if (tags.isNullOrEmpty()) "nil" else tags!!.joinToString(",")
}

fun NewsDetail.isSubscription(): Boolean {
    return has_subscription?.equals(1)?:false
}

fun NewsDetail.useMemberSubscriptionOverlay(): Boolean {
    return false
}

/**
 * Keeps only "da-voting-btn" blocks and groups them by votingCampaignId, with a missing id grouped
 * under "" and then dropped. Each group maps to its votingItemIds, with a missing id becoming 0.
 * For example, blocks (c1,5), (c1,7) and (null,3) give {"c1": [5, 7]}. Null content gives null.
 */
val NewsDetail.campaignVoting: Map<String, List<Int>>?
    get() {
        return content?.mapNotNull {
            if(it.type == "da-voting-btn"){
                it
            }else{
                null
            }
        }?.groupBy {
            it.properties?.votingCampaignId?:""
        }?.map {
            Pair(it.key, it.value.mapNotNull { e -> e.properties?.votingItemId?:0 })
        }?.filter {
            it.first.isNotEmpty()
        }?.toMap()
    }
