/*
 * Sends audience behavior strings to a Lotame CrowdControl client, held as one eagerly created
 * instance. checkUserRegion decides from cached preferences whether to ask a region service again,
 * and a non-empty region answer turns tracking on through startTracking. Every tracked item
 * becomes one " : "-joined string prefixed with app and platform names and goes through
 * addBehavior, which drops everything until startTracking has set started. Some track methods then
 * call flushEvents to send the queued behaviors; the article category, tag and title-entity
 * methods leave them for a later flush.
 */
package com.tormevia.nmg.utils

import android.util.Log
import com.lotame.android.CrowdControl
import com.tormevia.nmg.NmgApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Date
import java.util.concurrent.TimeUnit

class LotameHelper private constructor(private val application: NmgApplication) {

    /**
     * Connect and read timeouts of 10 seconds each bound the region request, which blocks its
     * coroutine while it runs.
     */
    val httpClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
        val timeout = TimeUnit.SECONDS
        builder.connectTimeout(10L, timeout)
        builder.readTimeout(10L, timeout)
        builder.build()
    }

    /**
     * Preferences are read on first use rather than while the companion builds the instance.
     */
    val settings: AppPreferences by lazy { application.appPreferences() }

    private var lotameClient: CrowdControl? = null
    /**
     * Set only by startTracking; addBehavior and flushEvents do nothing while it is false.
     */
    private var started = false

    companion object {
        /**
         * Created eagerly when the companion initialises, so the application must already be set
         * by then.
         */
        val instance: LotameHelper = LotameHelper(NmgApplication.getInstance())
        private val businessUnit = "Wanderlust"
    }

    fun addBehavior(behavior: String, type: String) {
        // Behaviors tracked before startTracking are discarded, not held for later.
        if (!started) return
        lotameClient?.add(type, behavior)
        Log.d("LotameHelper", "Lotame add behavior: [$behavior]")
    }

    fun checkUserRegion() {
        if (AppUtils.isStandaloneApp()) return

        val lastCheckTime = settings.regionCheckTimestamp
        val shouldRequestRegionCheck = if (lastCheckTime != null) {
            // Integer division rounds the age down to whole hours. With the threshold of 168
            // hours, an age of 167.9 hours counts as 167 and skips the request, while 168 triggers
            // it.
            val hoursSinceLastCheck = (Date().time - lastCheckTime.time) / (1000 * 60 * 60)
            Log.d("LotameHelper", "Region checked in $hoursSinceLastCheck hours ago")
            hoursSinceLastCheck >= 24 * 7
        } else {
            Log.d("LotameHelper", "Region check cache not found")
            true
        }

        Log.d(
            "LotameHelper",
            "Should request region check API? ${if (shouldRequestRegionCheck) "Yes" else "No"}"
        )

        // Within the week the cached lotameEnabled flag alone decides, so no network call is made.
        if (!shouldRequestRegionCheck) {
            if (settings.lotameEnabled) {
                startTracking()
            }
        } else {
            // The timestamp is stored even when region is null, so a failed request also disables
            // tracking and postpones the next check for a week. The callback runs on the
            // coroutine's thread, which is not the caller's.
            val callback: (String?) -> Unit = { region ->
                settings.lastCheckedRegion = region
                settings.regionCheckTimestamp = Date()
                settings.lotameEnabled = !region.isNullOrEmpty()
                if (settings.lotameEnabled) {
                    startTracking()
                }
            }

            val requestBuilder = Request.Builder()
            requestBuilder.url("https://ipcountry.publisher.example")

            val request = requestBuilder.build()

            // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, which keeps the
            // blocking execute call off the calling thread.
            GlobalScope.launch {
                requestUserRegion(this@LotameHelper, request, callback)
            }
        }
    }

    private fun flushEvents() {
        if (!started) return
        lotameClient?.apply {
            // Behaviors added before the client reports initialized are not sent by this call.
            if (isInitialized) {
                // Sends the queued behaviors and clears the queue
                bcpAsync()
            }
        }
    }

    fun startTracking() {
        Log.d("LotameHelper", "Start lotame tracking")
        // Each call builds a new client that replaces any earlier one and records another App
        // Open.
        lotameClient = CrowdControl(this.application, CrowdControl.Protocol.HTTPS)
        started = true
        // This produces "Wanderlust_NewsApp : Android : App Open".
        trackBehavior(arrayOf("App Open"))
        flushEvents()
    }

    fun trackAppCategory(category: String) {
        trackBehavior(arrayOf("App Category", category))
        flushEvents()
    }

    /**
     * This method and the two after it add one behavior per list item without flushing, so they
     * are sent with the next flush call.
     */
    fun trackArticleCategories(textFragment: String, categories: ArrayList<String>) {
        for (category in categories) {
            trackBehavior(arrayOf(textFragment, "Article Category", category))
        }
    }

    fun trackArticleTags(textFragment: String, tags: ArrayList<String>) {
        for (tag in tags) {
            trackBehavior(arrayOf(textFragment, "Article Tag", tag))
        }
    }

    fun trackArticleTitleEntities(textFragment: String, titleTagging: List<String>) {
        for (item in titleTagging) {
            trackBehavior(arrayOf(textFragment, "Article Title Entity", item))
        }
    }

    /**
     * mapOf keeps insertion order, so the values join in the order given, and the keys never
     * appear. A null value is joined as the text "null".
     */
    private fun trackEvent(events: Map<LotameTrackingIdentifier, String?>) {
        val eventArray = arrayListOf<String?>("Wanderlust_NewsApp", "Android")
        eventArray.addAll(events.values)
        addBehavior(eventArray.joinToString(" : "), "int")
    }

    /**
     * Each call adds three behaviors sharing the business unit, post type and "Click", ending in
     * the id, title or tags, and then flushes once. For example, postType "news" and id "42" give
     * "Wanderlust_NewsApp : Android : Wanderlust : news : Click : 42".
     */
    fun trackPostClick(postType: String?, id: String, title: String, tagsStr: String) {
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Click"),
                Pair(LotameTrackingIdentifier.trackPostID, id),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Click"),
                Pair(LotameTrackingIdentifier.trackPostTitleEntity, title),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Click"),
                Pair(LotameTrackingIdentifier.trackPostTag, tagsStr),
            )
        )
        flushEvents()
    }

    /**
     * This follows the same three-behavior pattern as trackPostClick, labelled "Engagement" and
     * using the engagement identifiers.
     */
    fun trackPostEngagement(postType: String, id: String, title: String, tagsStr: String) {
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Engagement"),
                Pair(LotameTrackingIdentifier.trackPostIDEngagement, id),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Engagement"),
                Pair(LotameTrackingIdentifier.trackPostTitleEntityEngagement, title),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Engagement"),
                Pair(LotameTrackingIdentifier.trackPostTagEngagement, tagsStr),
            )
        )
        flushEvents()
    }

    /**
     * This follows the same three-behavior pattern, labelled "Reach" and using the reach
     * identifiers.
     */
    fun trackPostReach(postType: String, id: String, title: String, tagsStr: String) {
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Reach"),
                Pair(LotameTrackingIdentifier.trackPostIDReach, id),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Reach"),
                Pair(LotameTrackingIdentifier.trackPostTitleEntityReach, title),
            )
        )
        trackEvent(
            mapOf(
                Pair(LotameTrackingIdentifier.trackBU, businessUnit),
                Pair(LotameTrackingIdentifier.trackPostType, postType),
                Pair(LotameTrackingIdentifier.trackClick, "Reach"),
                Pair(LotameTrackingIdentifier.trackPostTagReach, tagsStr),
            )
        )
        flushEvents()
    }

    fun trackBookmarks(textFragment: String, bookmarkCategories: ArrayList<String>) {
        for (category in bookmarkCategories) {
            trackBehavior(
                arrayOf(
                    textFragment,
                    "Article Bookmark",
                    "Article Category",
                    category
                )
            )
        }
        // The flush still runs when the list is empty, and then sends only what earlier calls
        // queued.
        flushEvents()
    }

    /**
     * For example, ("Sports", "Article Tag", "F1") becomes "Wanderlust_NewsApp : Android : Sports
     * : Article Tag : F1".
     */
    private fun trackBehavior(list: Array<String>) {
        val eventArray = arrayListOf("Wanderlust_NewsApp", "Android")
        eventArray.addAll(list.toList())
        addBehavior(eventArray.joinToString(" : "), "int")
    }
}

/**
 * Asks the region service for the user's region and hands its answer, or null on failure, to the
 * callback.
 */
private fun requestUserRegion(helper: LotameHelper, request: Request, callback: (String?) -> Unit) {
    val region = try {
        // use closes the response. A non-2xx status yields null, and a successful empty body
        // yields "", which the callback also treats as tracking off.
        helper.httpClient.newCall(request).execute().use { if (it.isSuccessful) it.body?.string()?.trim() else null }
    } catch (e: Exception) {
        // Network and I/O errors are turned into a null region rather than escaping the coroutine.
        null
    }
    callback(region)
}
