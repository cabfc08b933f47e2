/*
 * Carries out navigation requests in two ways. Section openers post an NmgMessageEvent on the
 * default EventBus and leave the actual screen change to its subscriber. Detail, list and map
 * screens are started directly from the application's current activity, with extras under fixed
 * keys. Each direct start does nothing when there is no current activity. Methods wrapped in
 * try/catch print and swallow any exception, so their callers never see one.
 */
package com.tormevia.nmg

import android.content.Intent
import android.util.Log
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.activity.openTagList
import com.tormevia.nmg.activity.openWebView
import com.tormevia.nmg.activity.AppNavigator
import com.tormevia.nmg.activity.MapSearchActivity
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppUtils
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus

class NavigationBridge(private val application: NmgApplication) : AppNavigator {

    override fun openDaldatixProduct(productId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProduct(productId))
    }

    override fun openDaldatixEvent(eventId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXEvent(eventId))
    }

    override fun openDaldatixPage() {
        try { EventBus.getDefault().post(NmgMessageEvent.OpenDaldaTixPage()) } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openDaldatixProductsTag(tagId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProductsTag(tagId))
    }

    override fun openConsumePage() {
        try { EventBus.getDefault().post(NmgMessageEvent.OpenConsumePage()) } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openDaldatixReward(rewardId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXReward(rewardId))
    }

    override fun openDaldatixProductsCategory(categoryId: String, categoryName: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXProductsCategory(categoryId, categoryName))
    }

    override fun openTvTab() {
        try { EventBus.getDefault().post(NmgMessageEvent.OpenTVTab()) } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openTvDetail(videoId: String, title: String?, videoPlayerConfig: VideoPlayerConfig?) {
        try {
            application.currentActivity?.let { activity ->
                val parsedVideoId = Integer.parseInt(videoId)
                val intent = Intent(activity, TVDetailActivity::class.java)
                intent.putExtra("KEY_VIDEO_ID", parsedVideoId)
                // The config extra is added only when given, so the key is absent rather than
                // mapped to null.
                if (videoPlayerConfig != null) {
                    intent.putExtra("KEY_VIDEO_CONFIG", videoPlayerConfig)
                }
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openDaldatixOthers(value: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXOthers(value))
    }

    override fun openDaldatixReview(reviewId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenDALDATIXReview(reviewId))
    }

    override fun openPushLink(id: Int, deepLink: DeepLink?) {
        try {
            application.currentActivity?.let { activity ->
                Log.i(application.tag, "PushLink#deepLink=$deepLink")
                // A null deep link counts as not from a notification and passes a null original
                // URL. The numeric id is passed as a string.
                val isNotification = deepLink != null && deepLink.isNotification
                NewsDetailActivity.openNewsDetail(activity, id.toString(), originalUrl = deepLink?.originalUrl, isNotification = isNotification)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openPaidZone() {
        try {
            application.finishActivitiesAboveMain()
            EventBus.getDefault().post(NmgMessageEvent.OpenPaidZonePage())
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openUrl(url: String) {
        try {
            // URLs in the promo microsite domain go to the application's deep-link handling
            // unchanged. Any other URL is decoded as UTF-8 before it opens in a web view, so
            // "a%20b" and "a+b" both become "a b".
            if (AppUtils.isUrlInDomain(url, "promo-microsite.example")) {
                NmgApplication.handleDeepUrl(url)
            } else {
                application.currentActivity?.let { activity ->
                    openWebView(activity, URLDecoder.decode(url, Charsets.UTF_8.name()))
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openDaldatixKol(userId: String) {
        EventBus.getDefault().post(NmgMessageEvent.OpenITRIALKOL(userId))
    }

    override fun openMapSearch(inAppLinkData: NMGInAppLinkParams) {
        try {
            application.currentActivity?.let { activity ->
                val intent = Intent(activity, MapSearchActivity::class.java)
                // The params go under "InAppLink" here, while openMapCore uses another key for the
                // same type, so each target screen must read its own key.
                intent.putExtra("InAppLink", inAppLinkData)
                activity.startActivity(intent)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openSearch(keyword: String?) {
        try {
            EventBus.getDefault().post(NmgMessageEvent.OpenSearchPage(keyword))
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openMagazine() {
        try {
            application.finishActivitiesAboveMain()
            EventBus.getDefault().post(NmgMessageEvent.OpenMagazinePage())
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openTagList(tagId: Int, tagName: String) {
        try {
            // The four-argument call cannot match this two-parameter member, so it resolves to the
            // imported top-level openTagList helper, with "tag" as its last argument.
            application.currentActivity?.let { openTagList(it, tagId, tagName, "tag") }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openTvList(tagId: Int, tagName: String?) {
        try {
            application.currentActivity?.let { activity ->
                val intent = Intent(activity, TVListActivity::class.java)
                // The tag id is sent as a string, and the tag name may be null.
                intent.putExtra("KEY_TAG_ID", tagId.toString())
                intent.putExtra("KEY_TAG_NAME", tagName)
                activity.startActivity(intent)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    override fun openMapCore(inAppLinkData: NMGInAppLinkParams) {
        try {
            application.currentActivity?.let { activity ->
                val intent = Intent(activity, MapCoreActivity::class.java)
                intent.putExtra("MAP_CORE_APP_LINK_PARAMS", inAppLinkData)
                activity.startActivity(intent)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }
}
