/*
 * Sends analytics events to Firebase Analytics and the Facebook app events logger, adding shared
 * context to each. The track methods build a Bundle of event fields and pass it to logEvent, which
 * adds the previous page, the previous event name, the device token, the user id and the page.
 * sendEvent then merges commonParams and sends the same bundle to both loggers. logEvent keeps
 * state between calls (lastEvent and previousUrl), so the order of calls decides what each event
 * reports as its predecessor. Performance traces are held in a map by event name between
 * startTrace and stopTrace.
 */
package com.tormevia.nmg.utils

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.ArticleImpressionItem
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.UserInfo
import com.tormevia.nmg.model.remoteconfig.Tracking
import java.text.SimpleDateFormat
import java.util.Locale

class TrackingManager(var firebaseAnalytics: FirebaseAnalytics) {

    private val TAG = "TrackingManager"
    /**
     * Resolved on first use, so the application instance only has to exist by the time preferences
     * are first read or written.
     */
    private val preferences: AppPreferences by lazy { AppPreferences(NmgApplication.getInstance()) }

    /**
     * Merged into every bundle in sendEvent after the event's own fields, so its keys override
     * event keys of the same name.
     */
    private var commonParams: Tracking = Tracking()

    companion object {
        /**
         * Set by the application when it starts.
         */
        @JvmStatic
        lateinit var instance : TrackingManager
    }
    /**
     * Running performance traces by event name.
     */
    val traces = LinkedHashMap<String, Trace?>()
    /**
     * Set only by setUserId; when it is null, userIdValue falls back to the stored preference.
     */
    private var userId: String? = null
    /**
     * Page of the last event sent through logEvent; the next event reports it as previous_url.
     */
    private var previousUrl: String? = null
    var utmInfo: TrackingSource? = null
    private var lastEvent: String? = null
    val userIdValue: String?
        get() = userId ?: preferences.userId

    // Send Event method
    private fun sendEvent(event: String, params: Bundle) {
        // putAll replaces existing keys, so common tracking values win over per-event values with
        // the same key.
        params.putAll(commonParams.toBundle())
        firebaseAnalytics.logEvent(event, params)

        val appEventsLogger: AppEventsLogger = NmgApplication.getInstance().appEventsLogger
        appEventsLogger.logEvent(event, params) //回传FB事件

        Log.d(TAG, "Event: $event, Bundle: $params")
    }

    fun startTrace(event: PerformanceMetricEvent) {
        // Starting again under the same name replaces the stored Trace, and stopTrace then stops
        // only the newest one.
        traces[event.eventName] = FirebasePerformance.getInstance().newTrace(event.eventName).apply { start() }
    }

    fun stopTrace(event: PerformanceMetricEvent) {
        // remove returns null when nothing is running under that name, so a stop without a start
        // does nothing.
        traces.remove(event.eventName)?.stop()
    }

    // Set User ID
    fun setUserId(userId: String?) {
        // Keeps the in-memory value, the stored preference and Firebase's user id in step; a null
        // is passed to all three.
        this.userId = userId
        preferences.userId = userId
        firebaseAnalytics.setUserId(userId)
    }

    fun trackArticleDetail(id: String, website: String, title: String, postID: String, date: String?) {
        val params = Bundle().apply {
            putString("id", id)
            putString("website", website)
            putString("title", title)
            // The same id is sent under both id and article_id.
            putString("article_id", id)
            putString("post_id", postID)
            // Parsing drops the day and time, leaving a two-digit month, a dash and a four-digit
            // year; an unparsable date only omits publish_year_month, and the event is still sent.
            date?.let {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("MM-yyyy", Locale.ENGLISH)
                val date = try {
                    inputFormat.parse(it)
                } catch (e: Exception) {
                    null
                }

                date?.let { d ->
                    val formattedDate = outputFormat.format(d)
                    putString("publish_year_month", formattedDate)
                }
            }
        }
        logEvent("article_detail", params)
    }

    fun trackArticleSwipe(leftSwipe: Boolean, previousUrl: String?) {
        val params = Bundle().apply {
            putString("direction", if (leftSwipe) "left" else "right")
        }
        logEvent("article_listing_horizontal_swipe", params, previousUrl)
    }

    fun trackArticleListingItemClick(index: Int, pageViewUrl: ShareableItem, title: String) {
        val params = Bundle().apply {
            putString("index", index.toString())
            putString("title", title)
        }
        sendPageEvent("article_listing_item_click", params, pageViewUrl)
    }

    fun trackArticleReadProgress(progress: Int, id: String, title: String, urlID: String?, index:Int) {
        Log.d(TAG,"trackArticleReadProgress progress $progress $id $title $index")
        val params = Bundle().apply {
            putString("id", id)
            putString("title", title)
            putString("completion_percentage", progress.toString())
            putString("index", index.toString())
        }
        logEvent("page_completion_rate", params,urlID)
    }

    fun trackBookmarkAdd(toPageURL: String, pageViewURL: String) {
        val params = Bundle().apply {
            // Prefixed, so a toPageURL of home is sent as to_home.
            putString("to_page", "to_$toPageURL")
        }
        logEvent("bookmark_add", params, pageViewURL)
    }

    fun trackBookmarkRemove(toPageURL: String, pageViewURL: String) {
        val params = Bundle().apply {
            putString("to_page", "to_$toPageURL")
        }
        logEvent("bookmark_remove", params, pageViewURL)
    }

    fun trackCampaign(utmInfo: TrackingSource) {
        this.utmInfo = utmInfo

        var params: Bundle? = null
        // The bundle is built only when at least one UTM value exists; otherwise utmInfo is still
        // replaced but no event is sent.
        if (utmInfo.hasAnyValue()) {
            params = Bundle().apply {
                utmInfo.action?.let { putString("campaign", it) }
                utmInfo.medium?.let { putString("medium", it) }
                utmInfo.source?.let { putString("source", it) }
            }
        }

        params?.let {
            // Goes straight to Firebase, so campaign_details gets no shared fields or
            // commonParams, is not sent to the Facebook logger and leaves previousUrl and
            // lastEvent unchanged.
            firebaseAnalytics.logEvent("campaign_details", it)
             Log.d(TAG, "Firebase event: campaign_details, Bundle: $it")
        }
    }

    /** A link opened from outside (a push's landing URL): its UTM parameters, when it has any, become the campaign. */
    fun trackLinkCampaign(url: String, from: String) {
        Log.d(TAG, "$from: campaign link $url")
        // When no campaign parameters are extracted, nothing is logged and utmInfo keeps its
        // earlier value.
        extractCampaignParams(Uri.parse(url))?.let { trackCampaign(it) }
    }

    fun trackCategoryClick(categoryName: String) {
        val params = Bundle().apply {
            putString("category_name", categoryName)
        }
        logEvent("category_click", params)
    }

    fun trackComment(id: String, title: String, pageViewURL: String?) {
        val params = Bundle().apply {
            putString("id", id)
            putString("title", title)
        }
        logEvent("comment", params, pageViewURL)
    }

    fun sendPageEvent(event: String, params: Bundle?, pageViewUrl: ShareableItem) {
        logEvent(event, params, pageViewUrl.getScreenPath())
    }

    fun logEvent(event: String, params: Bundle? = null, pageViewUrl: String? = null) {
        if (event == "page_view"){
            // A page_view without a non-empty page is dropped before any state changes, so
            // previousUrl and lastEvent keep their values.
            if (params?.getString("page").isNullOrEmpty()) return
        }
        // A bundle passed in by the caller is filled in place rather than copied.
        val eventParams = params ?: Bundle()

        eventParams.apply {
            // Both values still describe the preceding event, because they are updated only after
            // sending.
            putString("previous_url", previousUrl)
            putString("previous_event", lastEvent)
            putString("device_token", preferences.token)
            var user_id = preferences.userId
            // The stored id is used unless it is empty or "0"; for example, a stored "0" with an
            // in-memory "42" sends "42".
            if ((user_id.isNullOrEmpty() || user_id == "0") && userIdValue != null) {
                user_id = userIdValue ?: ""
            }
            putString("user_id", user_id)
            // Only set when given, so a page already in params, as trackPageView supplies, is
            // kept.
            pageViewUrl?.let { putString("page", it) }
        }

        sendEvent(event, eventParams)
        lastEvent = event
        // trackPageView passes its page inside params, so page_view sets previousUrl from the
        // bundle; any other event without a pageViewUrl sets previousUrl to null.
        if (pageViewUrl == null && event == "page_view"){
            previousUrl = eventParams.getString("page")
        }else{
            previousUrl = pageViewUrl
        }
    }

    fun logEventWithPrevious(event: String, params: Bundle? = null, pageViewUrl: String? = null, updatePageViewUrl: Boolean = false) {
        logEvent(event, null, pageViewUrl)
        if (updatePageViewUrl) {
            previousUrl = pageViewUrl
        }
    }

    fun trackFooterAd(width: Int, height: Int) {
        val params = Bundle().apply {
            // For example, 320 and 50 give 320x50.
            putString("ad_dimension", "${width}x$height")
        }
        logEvent("footer_ad", params)
    }

    fun trackAppVersion(event: String, newVersion: String) {
        val params = Bundle().apply {
            putString("current_version", "1.34.1")
            putString("new_version", newVersion)
        }
        logEvent(event, params)
    }

    /** A tracked link tapped in an article: its url as the item, the content block's type as the item type. */
    fun trackLinkClick(url: String, pageViewURL: String, itemType: String) {
        val params = Bundle().apply {
            putString("item_type", itemType)
            putString("item_name", url)
        }
        logEvent("click", params, pageViewURL)
    }

    fun trackHotTopicClick(index:Int,tag_name: String, pageViewURL: String?){
        val params = Bundle().apply {
            putString("index", "$index")
            putString("tag_name", tag_name)
        }
        logEvent("hot_topic_bubble_click", params, pageViewURL)
    }

    fun trackBubbleImpressions(bubbles: List<Bubble>) {
        // One impression event per bubble; an empty list sends nothing, and each event sets
        // previousUrl to null because none passes a page.
        bubbles.forEach { bubble->
            Bundle().apply {
                putString("item_type", "bubble_item")
                putString("item_name", bubble.name)
                putString("item_id", bubble.id.toString())
            }.let {
                logEvent("impression", it)
            }

        }
    }

    /**
     * A carousel banner seen on screen, logged like the other impressions with its headline and
     * one-based position.
     */
    fun trackCarouselBannerImpression(title: String, index: String, pageViewUrl: ShareableItem) {
        val params = Bundle().apply {
            putString("item_type", "carousel_banner")
            putString("item_name", title)
            putString("index", index)
        }
        sendPageEvent("impression", params, pageViewUrl)
    }

    fun trackImpressionItems(impressionItems: List<ArticleImpressionItem>) {
        // Each item's bundle is logged as its own impression, in list order.
        impressionItems.forEach { item->
            logEvent("impression", item.params())
        }
    }

    fun trackNotificationToggle(on: Boolean, pageViewUrl: ShareableItem) {
        val params = Bundle().apply {
            putString("notification_status", if (on) "on" else "off")
        }
        sendPageEvent("notification_toggle", params, pageViewUrl)
    }

    fun trackPageView(pageViewURL: String, pageType: String, customParams: Bundle? = null) {
        // page and page_type overwrite any values of the same keys in customParams.
        val params = (customParams ?: Bundle()).apply {
            putString("page", pageViewURL)
            putString("page_type", pageType)
        }

        logEvent("page_view", params)

        val screenViewParams = Bundle().apply {
            putString("screen_name", pageViewURL)
            putString("screen_class", null)
        }
        // Sent to Firebase only, outside logEvent, so it has no shared fields and does not change
        // previousUrl or lastEvent.
        firebaseAnalytics.logEvent("screen_view", screenViewParams)
    }

    fun trackPopupStatus(event: String, success: Boolean, pageViewURL: ShareableItem) {
        val params = Bundle().apply {
            putString("popup_status", if (success) "successful" else "falied")
        }
        sendPageEvent(event, params, pageViewURL)
    }

    /**
     * Only Firebase is updated; the cached userId and the stored preference stay as they are, so
     * user_id in later events does not change.
     */
    fun identifyUser(userInfo: UserInfo?) {
        if (userInfo != null) {
            setAnalyticsUserId(userInfo.user_id)
            firebaseAnalytics.setUserProperty("nmgone_id", userInfo.nmg_id)
        } else {
            setAnalyticsUserId(null)
            firebaseAnalytics.setUserProperty("nmgone_id", null)
        }
    }

    fun setAnalyticsUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

}
