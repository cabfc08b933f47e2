/*
 * Exercises the daldaTix and directory tabs of MainActivity against TestApi.server. daldaTixTab
 * opens the main screen from the launcher and selects the tab. open feeds a link to
 * NmgApplication.handleDeepUrl and launches the matching started activity. settle advances the
 * paused looper while giving other threads real time. The companion's row and texts, which other
 * daldaTix test classes also use, lay out a RecyclerView row by view type and collect every text
 * under a view.
 */
package com.tormevia.nmg.fragment

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.daldatix.BaseDaldatixAdapter
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.dialog.LoginSheetDialog
import app.databinding.ActivityDaldatixMemeberProfileDetailBinding
import app.databinding.RelatedProductBinding
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.model.daldatix.DaldatixMemberReviewData
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.net.URL

/** The daldaTix tab with its native screens, and the directory tab, from the app's start against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DaldaTixTest {

    /**
     * Pausing choreographer frames before each test means frames run only when settle advances the
     * looper.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /**
     * This is a getter, so each test reads its own Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theTabShowsItsPageItsBridgeHidesTheBarAndAProductLinkOpensTheProductWithItsReviewsPaged() {
        val tab = daldaTixTab()
        // The tab must load the server's hub path, and fetching that URL for real checks the
        // server actually serves the page.
        val page = shadowOf(tab.binding.webView).lastLoadedUrl
        assertEquals(TestApi.server.baseUrl() + "hub", page)
        assertTrue(URL(page).readText().contains("daldaTix"))
        assertEquals(app.getString(R.string.daldatix_go), tab.binding.daldatixGo.text.toString())
        // The go button reloads the hub with is_click_btn=1 appended.
        tab.binding.daldatixGo.performClick()
        settle()
        assertEquals(TestApi.server.baseUrl() + "hub?is_click_btn=1", shadowOf(tab.binding.webView).lastLoadedUrl)
        // The object registered under jsBridge is called directly, as page script would call it.
        val bridge = shadowOf(tab.binding.webView).getJavascriptInterface("jsBridge") as WebAppBridge
        bridge.enterFullScreen()
        settle()
        // Full screen must hide both the fragment's title bar and the activity's bottom bar; after
        // backToApp only the title bar is checked.
        assertEquals(View.GONE to View.GONE, tab.binding.titleBar.visibility to tab.requireActivity().findViewById<View>(R.id.main_bottom_bar).visibility)
        bridge.backToApp()
        settle()
        assertEquals(View.VISIBLE, tab.binding.titleBar.visibility)
        bridge.presentLoginSheet()
        settle()
        assertTrue(tab.parentFragmentManager.findFragmentByTag("LoginSheetDialog") is LoginSheetDialog)

        val product = open("nmg://daldatix/product/hydra-serum", DaldatixProductDetailActivity::class.java)
        assertEquals("hydra-serum", product.intent.getStringExtra("INTENT_DATA_SLUG"))
        // In the product list, view type 28 is the product summary and 29 the paged reviews;
        // reviews reads row 29's page number and first summary.
        val list = product.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(row(list, 28)).contains("水潤精華"))
        assertEquals(listOf("1", "Kiki 的心得 1"), reviews(list))
        // The expected first review on each page is 1, 4 and 7 for pages 1, 2 and 3, so the
        // expected pages hold three reviews each. For example, page 2 starts at (2 − 1) × 3 + 1 =
        // 4.
        row(list, 29).findViewById<View>(R.id.ivNextPage).performClick()
        settle()
        assertEquals(listOf("2", "Kiki 的心得 4"), reviews(list))
        row(list, 29).findViewById<View>(R.id.ivPrePage).performClick()
        settle()
        assertEquals(listOf("1", "Kiki 的心得 1"), reviews(list))
        row(list, 29).findViewById<View>(R.id.ivLastPage).performClick()
        settle()
        assertEquals(listOf("3", "Kiki 的心得 7"), reviews(list))
        row(list, 29).findViewById<View>(R.id.ivFirstPage).performClick()
        settle()
        assertEquals(listOf("1", "Kiki 的心得 1"), reviews(list))
    }

    @Test
    fun reviewersTapsOpenTheKolAndTheMembersProfilesWithTheirReviews() {
        daldaTixTab()
        val product = open("nmg://daldatix/product/hydra-serum", DaldatixProductDetailActivity::class.java)
        val list = product.findViewById<RecyclerView>(R.id.recyclerView)
        (row(list, 29).findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) as android.view.ViewGroup).getChildAt(4).performClick()
        val kol = AppRun.launch(shadowOf(product).nextStartedActivity)
        settle()
        assertEquals(DaldatixKolProfileActivity::class.java, kol.javaClass)
        assertTrue(texts(kol.window.decorView).containsAll(listOf("Kiki", "Kiki 的心得 1")))

        // Row 30 holds member reviews, and a tap on a whole entry is expected to start the
        // member's profile.
        val review = row(list, 30).findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertEquals("舉報", review.findViewById<TextView>(R.id.expandButton).text.toString())
        review.performClick()
        val member = AppRun.launch(shadowOf(product).nextStartedActivity)
        settle()
        assertEquals(DaldatixMemberProfileActivity::class.java, member.javaClass)
        val header = (member as DaldatixMemberProfileActivity).mBinding as ActivityDaldatixMemeberProfileDetailBinding
        assertEquals(listOf("阿明", "會員"), listOf(header.nameText.text.toString(), header.levelText.text.toString()))
        // Summaries are read from the adapter's currentList rather than from views, so entries
        // that were not laid out still count.
        val reviews = member.mBinding.recyclerView.adapter as BaseDaldatixAdapter
        assertEquals(listOf("很滋潤 1", "很滋潤 2"), reviews.currentList.map { (it as DaldatixMemberReviewData).summary })
    }

    @Test
    fun eventRewardAndReviewLinksShowTheirDetailsAndTheReviewsHeaderSharesItAndGoesBack() {
        daldaTixTab()
        val event = open("nmg://daldatix/event/spring-fair", DaldatixEventDetailActivity::class.java)
        assertTrue(texts(event.window.decorView).containsAll(listOf("春日美容展", "灣仔會展")))
        val reward = open("nmg://link?page=daldatix-reward&slug=serum-trial", DaldatixRewardDetailActivity::class.java)
        assertTrue(texts(reward.window.decorView).containsAll(listOf("水潤精華試用裝", "獎賞兌換期: 2026-12-01 to 2026-12-31")))
        val review = open("nmg://link?page=daldatix-review&slug=kiki-hydra-1", DaldatixReviewDetailActivity::class.java)
        assertTrue(texts(review.window.decorView).containsAll(listOf("Kiki 試用水潤精華", "Kiki", "4.5", "2026年 12月 01日")))

        // Sharing goes through a chooser. The wrapped intent's text is the review title, a blank
        // line, and then the review's web URL.
        review.findViewById<View>(R.id.shareActionBtn).performClick()
        val share = shadowOf(review).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("Kiki 試用水潤精華\n\nhttps://news.example/daldatix/review/kiki-hydra-1",
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        review.findViewById<View>(R.id.backButton).performClick()
        assertTrue(review.isFinishing)
    }

    @Test
    fun aTagLinkListsTheTagsProducts() {
        daldaTixTab()
        // The tag is URI-encoded into the link and must come back decoded as the DATA_TAG extra.
        val list = open("nmg://link?page=daldatix-products-tag&tag=" + Uri.encode("防曬"), DaldatixTagProductListActivity::class.java)
        assertEquals("防曬", list.intent.getStringExtra("DATA_TAG"))
        assertTrue(texts(list.window.decorView).containsAll(listOf("防曬", "清爽防曬啫喱")))
        // A product from another tag must be absent, so the list is checked to hold only the tag's
        // products.
        assertTrue(!texts(list.window.decorView).contains("水潤精華"))
        // The first card is read through its data binding; the asserted values are its brand,
        // score and count.
        val card = androidx.databinding.DataBindingUtil.getBinding<RelatedProductBinding>(list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))!!
        assertEquals(listOf("Sunny", "4.0", "0"), listOf(card.brandText.text.toString(), card.scoreText.text.toString(), card.countText.text.toString()))
    }

    @Test
    fun theDirectoryTabShowsItsPageAndItsBridgeAnswersWithTheDevicesLocation() {
        val main = AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        settle()
        main.findViewById<View>(R.id.rbConsume).performClick()
        settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ConsumePage>().single()
        val page = shadowOf(tab.binding.webView).lastLoadedUrl
        assertEquals(TestApi.server.baseUrl() + "kissdirectory/?utm_source=App&utm_medium=NavigationTab&utm_campaign=Kiss_Directory", page)
        assertTrue(URL(page).readText().contains("Kiss Directory"))

        // The permission is granted and location enabled before the fix is simulated, so
        // getLocation can read it. The callback must pass the two leading arguments as 3 and then
        // the latitude and longitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(tab.getLocationManager()).setLocationEnabled(true)
        shadowOf(tab.getLocationManager()).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.28; longitude = 114.16 })
        (shadowOf(tab.binding.webView).getJavascriptInterface("jsBridge") as LocationJsBridge).getLocation()
        settle()
        assertEquals("updateLocation(3,3,22.28,114.16)", shadowOf(tab.binding.webView).lastEvaluatedJavascript)
    }

    /** The main screen from the launcher, on the daldaTix tab. */
    private fun daldaTixTab(): DaldaTixFragment {
        val main = AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        settle()
        main.findViewById<View>(R.id.rbDaldaTix).performClick()
        settle()
        // single throws if the fragment manager holds no DaldaTixFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<DaldaTixFragment>().single()
    }

    /** A link the running app receives, as a push or a page hands it on: the screen it opens, started and settled. */
    private fun open(link: String, screen: Class<*>): android.app.Activity {
        NmgApplication.handleDeepUrl(link)
        settle()
        // Earlier started intents are drained until one targets the wanted screen, and first
        // throws if none does.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == screen.name }
        return AppRun.launch(started).also { settle() }
    }

    /**
     * Each of the twenty rounds advances the paused looper's clock by 100 ms and then sleeps 100
     * ms of real time. That gives work on other threads about two seconds to post back, and the
     * final idle runs whatever is then due.
     */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        ShadowLooper.idleMainLooper()
    }

    /** The page number and the first review's summary of the reviews row. */
    private fun reviews(list: RecyclerView): List<String> {
        // first throws if no text in the row starts with the review marker, so an empty page fails
        // here.
        val row = row(list, 29)
        return listOf(row.findViewById<TextView>(R.id.tvPage).text.toString(), texts(row).first { it.startsWith("Kiki 的") })
    }

    companion object {
        /**
         * Reads TestApi.server once for the class, so its first-access setup is done before any
         * test.
         */
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }

        /** The list's row of the given view type, scrolled into view and laid out. */
        fun row(list: RecyclerView, type: Int): View {
            // first throws if no position has the type. Scrolling and then measuring and laying
            // out at 1080 by 1920 make the holder exist; if the row still is not attached, the
            // lookup returns null and !! throws.
            val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == type }
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /**
         * Collects text depth-first in child order. TextView subclasses such as buttons count as
         * text, while views that are neither a TextView nor a ViewGroup add nothing.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
