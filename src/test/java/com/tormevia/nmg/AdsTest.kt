package com.tormevia.nmg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.tormevia.nmg.AppRun.settle
import com.tormevia.nmg.fragment.HomeTabFragment
import android.widget.RadioButton
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.utils.DatedCount
import com.tormevia.nmg.utils.InterstitialAdManager
import org.prebid.mobile.AdUnit
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.rendering.models.AdPosition
import java.util.Date
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsDetailAdapter
import androidx.startup.InitializationProvider
import com.google.gson.Gson
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lotame.android.CrowdControl
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.model.AdData
import com.tormevia.nmg.model.Target
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The ads from the start, through their stand-ins: each request is kept with what the app put in it, and every one
 * answers no ad.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AdsTest {

    /**
     * Frames stay paused: they run only when a test moves the clock, as settleFrames and
     * idleMainLooper with a duration do.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = NmgApplication.getInstance()

    @Test
    fun startRequestsTheAdsAndGoesOnPastEachFailure() {
        // on a device androidx.startup moves the process lifecycle to CREATED: the ad handler fetches the sticky ads' data
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // With the first-install flag false, the splash starts the main screen rather than the
        // first-run guide.
        app.appPreferences().firstInstallFlag = false
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // launch settles after each screen, so the main screen's network calls and posts have run
        // before the asserts.
        val main = launch(shadowOf(splash).nextStartedActivity)
        // the app-open ad is asked for at start; its load fails and the splash goes on to the main screen
        assertEquals("app_open", AppOpenAd.REQUESTED.first())
        assertEquals(MainActivity::class.java, main.javaClass)
        // the bottom sticky ad's size and targeting, by section, as ads/bottom_sticky serves them
        val sticky = Gson().fromJson(app.appPreferences().adArticleDataJson, AdData::class.java)
        assertEquals(Target("section", "article"), sticky.targets.single())
        assertEquals(100, sticky.height)
        assertTrue(app.appPreferences().adHomeDataJson!!.contains("\"home\""))
        // Lotame: the app-open behavior is queued at start and sent
        assertTrue(CrowdControl.SENT.contains("int=Wanderlust_NewsApp : Android : App Open"))
    }
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun anArticlesAdBlockRequestsTheInReadBannerAndItsFailureLeavesTheArticle() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsDetailActivity.openNewsDetail(launcher, "2001")
        val reader = launch(shadowOf(launcher).nextStartedActivity)
        // Ten 100 ms steps of the app's clock: with frames paused, layout and the article's posts
        // run only as the clock moves.
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // the block is the article's last: the reader scrolls down to it
        val rows = recyclers(reader.window.decorView).first { it.adapter is NewsDetailAdapter }
        // The ad block is the last row; the reader scrolls to it, and then it is bound and its
        // banner requested.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // single fails the test when the in-read banner is requested none or more than once.
        val banner = BaseAdView.REQUESTED.single { it.adUnitId == reader.getString(R.string.ad_unit_id_inread_banner) }
        // The one ad size asked for is 300 wide.
        assertEquals(300, (banner as AdManagerAdView).adSizes.single().width)
        assertFalse(reader.isFinishing)
    }

    @Test
    fun aTabChangeRequestsTheSecondInterstitialAndItsFailureLeavesTheTab() {
        app.appPreferences().firstInstallFlag = false
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = launch(shadowOf(splash).nextStartedActivity) as MainActivity
        // the init data's limits hold (the splash read them); the last interstitial was an hour ago
        InterstitialAdManager.frequencyState = DatedCount(Date(System.currentTimeMillis() - 3_600_000), 1)
        // Tapping rbCollect is the tab change that requests the interstitial.
        main.findViewById<View>(R.id.rbCollect).performClick()
        // frames run too: the tab's layout holds the main looper's posts (Prebid's answer) until its frame
        AppRun.settleFrames()
        assertEquals(main.getString(R.string.ad_unit_id_interstitial_2), InterstitialAd.REQUESTED.last())
        assertEquals(AdPosition.FULLSCREEN, (AdUnit.REQUESTED.last() as InterstitialAdUnit).configuration.adPosition)
        // The failed ad leaves the new tab checked and the activity running.
        assertTrue(main.findViewById<RadioButton>(R.id.rbCollect).isChecked)
        assertFalse(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aCategoryListsAdSlotRequestsTheListBannerWithTheSlotsTargeting() {
        app.appPreferences().firstInstallFlag = false
        // Main is opened directly, without the splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.settleFrames()
        val home = main.supportFragmentManager.fragments.first { it is HomeTabFragment } as HomeTabFragment
        // Child 2 of the tab container, the third tab, opens the food list.
        home.binding.tabContainer.getChildAt(2).performClick()
        AppRun.settleFrames()
        // the stand-in's slot stands second in the food list: a banner of its size, with its targeting, then no ad
        val banner = BaseAdView.REQUESTED.single { it.adUnitId == main.getString(R.string.ad_unit_id_list_banner) } as AdManagerAdView
        assertEquals(250, banner.adSizes.single().height)
        // The slot's targeting reaches the request as category "13".
        assertEquals("13", (banner.lastRequest as AdManagerAdRequest).customTargeting.getString("category"))
        assertFalse(main.isFinishing)
    }

    /**
     * Depth first over the whole tree, hidden views included, unlike AppRun.find.
     */
    private fun recyclers(view: View): List<RecyclerView> =
        (if (view is RecyclerView) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { recyclers(group.getChildAt(it)) } } ?: emptyList())

    private fun launch(intent: Intent): Activity = AppRun.launch(intent).also { settle() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Reading the server starts it and points the app at it before any application is
            // created; the value itself goes unused.
            TestApi.server
        }
    }
}
