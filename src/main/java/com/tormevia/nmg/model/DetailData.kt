/*
 * Holds one detail payload that mixes article fields and video fields, read from JSON with Gson,
 * and turns it into either a NewsDetail or a VideoData. Neither method changes this object, so
 * they can be called in any order and any number of times, and each call builds a new result. Only
 * id, title, bookmark, universal_url, category, share_title and member_exclusive go to both
 * results; the other fields go to one of them.
 */
package com.tormevia.nmg.model

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match the property names where there is no SerializedName, so renaming a property
 * without adding that annotation stops it from being filled. Only top_reactions, is_app_feed,
 * has_subscription and subscription_overlay map from snake_case keys to camelCase names. The var
 * properties can be changed after parsing, and the two builder methods read their values at call
 * time. For example, setting id to 42 before getNewsDetailData gives a NewsDetail whose id is 42.
 */
data class DetailData(
    var id: Int,
    val video_code: String,
    val item_type: String,
    val title: String,
    val thumbnail: String,
    val playlist_name: String,
    val upload_date: String,
    val length: Int,
    val width: Int,
    val height: Int,
    val totalViews: Int,
    val playlist_id: Int,
    val universal_url: String,
    val bookmark: Int,

    var author: Author?,
    var category: List<CategoryData>?,
    var content: List<Content>?,
    var cover: String?,
    var published_time: String?,
    var recommendation: List<NewsData>?,
    var summary: String?,
    var tags: List<CategoryData>?,
    var url: String?,
    var css: Css?,
    var next_post: Map<String, Int>?,
    var isLoading: Boolean?,
    var related_articles_ad: AdData?,
    var post_id: Long?,
    var post_name: String?,
    var vimeo: AOLVideo?,
    val error: ErrorData,
    var share_title: String?,
    val member_exclusive: Int?,
    val wp_cats: List<CategoryData>?,
    val pretty_cover: CoverImage?,
    val creator_editor: String?,
    val source: PostSource?,
    val first_wp_cat: WordPressCategory?,
    val message:String?,
    val type:String?,

    val emotion: String,
    @SerializedName("top_reactions")
    val topReactions: List<String>,
    val reactions:Int,
    val shares:Int,
    @SerializedName("is_app_feed")
    val isAppFeed:Boolean,
    var player_cover_image: PlayerCoverImage?,
    val subscription:NewsSubscriptionInfo?,
    @SerializedName("has_subscription")
    val hasSubscription:Int,
    @SerializedName("subscription_overlay")
    val subscriptionOverlay: SubscriptionOverlay?,
    val display_author:String?
    )
{
    // Builds a NewsDetail from the article fields. publisherAdView is always null here, and a
    // missing message or type becomes an empty string, so NewsDetail never receives null for those
    // two. The objects and lists are passed by
    // reference, so changes to them through either object affect both.
    fun getNewsDetailData(): NewsDetail {
        // Leaves out the video-only fields, such as video_code, thumbnail, length, width, height
        // and playlist_id. hasSubscription is passed under the name has_subscription, which
        // NewsDetail expects, and the Int value is passed on without change.
        return NewsDetail(
                author = author,
                bookmark = bookmark,
                category = category,
                content = content,
                cover = cover,
                id = id,
                published_time = published_time,
                recommendation = recommendation,
                summary = summary,
                tags = tags,
                title = title,
                url = url,
                css = css,
                next_post = next_post,
                universal_url = universal_url,
                isLoading = isLoading,
                related_articles_ad = related_articles_ad,
                post_id = post_id,
                post_name = post_name,
                vimeo = vimeo,
                error = error,
                share_title = share_title,
                member_exclusive = member_exclusive,
                wp_cats = wp_cats,
                pretty_cover = pretty_cover,
                creator_editor = creator_editor,
                source = source,
                first_wp_cat = first_wp_cat,
                publisherAdView = null,
                message = message ?: "",
                type = type?:"",
                emotion = emotion,
                topReactions = topReactions,
                reactions = reactions,
                shares = shares,
                isAppFeed = isAppFeed,
                player_cover_image = player_cover_image,
                subscription = subscription,
                has_subscription = hasSubscription,
                subscriptionOverlay = subscriptionOverlay,
                display_author = display_author
        )
    }


    // Builds a VideoData from the video fields. Targets, error and the ad and word views are always
    // null here, because this class has nothing to fill them with. Anything that needs them must set
    // them after this call.
    fun getVideoData(): VideoData {
        // Passes only the video fields plus category, share_title and member_exclusive. The list
        // in category is the same one this object holds.
        return VideoData(
                bookmark = bookmark,
                height = height,
                id = id,
                item_type = item_type,
                length = length,
                playlist_id = playlist_id,
                playlist_name = playlist_name,
                thumbnail = thumbnail,
                title = title,
                totalViews = totalViews,
                universal_url = universal_url,
                upload_date = upload_date,
                video_code = video_code,
                width = width,
                targets = null,
                error = null,
                publisherAdView = null,
                wordView = null,
                category = category,
                share_title = share_title,
                member_exclusive = member_exclusive

        )
    }

}
