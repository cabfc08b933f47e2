/*
 * Drives app-scheme links into the app and checks where each one lands: the activity started, its
 * extras, and the bottom-bar tab left checked. The first test sends a link inside the launcher
 * intent through AppRun.startFromLauncher and AppRun.landing. It then reuses the resulting main
 * intent, carrying each further link under "detail_share_id". The second test hands links to
 * NmgApplication.handleDeepUrl while one MainActivity keeps running. Each row becomes a single
 * string that is compared with the expected table. The third test has WebViewActivity's client
 * intercept a branch-host URL and send it back to SplashActivity.
 */
package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.RadioGroup
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.TestApi
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** App-scheme links from the launcher reach each page type's screen through POST routes and InAppLinkRouter. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {

    /**
     * With the choreographer paused, frames run only when the tests idle the looper, as
     * AppRun.settleFrames does.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun linksLandOnTheirPagesWithTheirIds() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("nmg://post/2001"))
        val mainIntent = AppRun.startFromLauncher(launcher)
        // landing pairs the main screen with the activity it went on to start; for a post link
        // that is the reader, given the id as a string.
        val (_, post) = AppRun.landing(mainIntent)
        assertEquals("2001", post!!.getStringExtra("detail_share_id"))
        assertEquals("com.tormevia.nmg.activity.newsdetail.NewsDetailActivity", post.component!!.className)

        // Each copy keeps the launcher run's extras and replaces "detail_share_id" with the link
        // to route.
        fun land(link: String) = AppRun.landing(Intent(mainIntent).putExtra("detail_share_id", link))
        val tag = land("nmg://tag/7?name=颱風").second!!
        assertEquals(TagListActivity::class.java.name to 7, tag.component!!.className to tag.getIntExtra("tag_id", 0))
        val video = land("nmg://video/2007").second!!
        assertEquals("com.tormevia.nmg.journey.tv.detail.TVDetailActivity" to 2007,
            video.component!!.className to video.getIntExtra("KEY_VIDEO_ID", 0))
        val page = "https://news.example/about"
        // The page URL is encoded so that its ':' and '/' stay inside the single url query value;
        // the browser receives it decoded.
        val iab = land("nmg://link?page=iab&url=" + Uri.encode(page)).second!!
        assertEquals(WebViewActivity::class.java.name to page, iab.component!!.className to iab.getStringExtra("url"))
        // A search link starts no screen, so the second value is null, and it only checks
        // rbSearch.
        val (main, none) = land("nmg://search?keyword=颱風")
        assertEquals(null to R.id.rbSearch, none to main.findViewById<RadioGroup>(R.id.mHomeRadioGroup).checkedRadioButtonId)
    }

    /** The other page types, each as a link the running app hands its router: the tab it shows, the screen it opens with its ids. */
    @Test
    fun eachOtherPageTypeLandsOnItsTabOrScreen() {
        val main = AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        AppRun.settleFrames()
        val others = "https://www.samplehub.example/others"
        val rows = listOf(
            "nmg://kissdir" to "rbConsume", "nmg://emag" to "rbPaidZone", "nmg://video" to "rbVideo",
            "nmg://subscription" to "rbPaidZone", "nmg://link?page=shop&id=9" to "rbPaidZone",
            "nmg://videos/cat/3?name=旅遊" to "rbPaidZone TVListActivity 3 旅遊",
            "nmg://link?page=maps&id=12" to "rbPaidZone MapSearchActivity 12",
            "nmg://damaps?id=5" to "rbPaidZone MapCoreActivity 5",
            "nmg://video/abc" to "rbPaidZone WebViewActivity nmg://video/abc",
            "nmg://link?page=daldatix-products-category&id=4&name=護膚" to "rbDaldaTix DaldatixTagProductListActivity 4 護膚",
            "nmg://link?page=daldatix-others&url=" + Uri.encode(others) to "rbDaldaTix /others")
        // All links run in turn on the same main screen. joinToString drains every started intent
        // until nextStartedActivity returns null, so no start from one row spills into the next.
        val landed = rows.map { (link, _) ->
            NmgApplication.handleDeepUrl(link)
            AppRun.settleFrames(10)
            val started = generateSequence { shadowOf(app).nextStartedActivity }.flatMap { intent ->
                sequenceOf(intent.component!!.className.substringAfterLast('.')) + intent.extras!!.keySet().sorted()
                    .map { (intent.extras!!.get(it) as? NMGInAppLinkParams)?.id ?: intent.extras!!.get(it) }
            }
            // Only the daldatix-others row reads DaldaTixFragment's web view. single() fails
            // unless exactly one such fragment exists, and the last path segment of the loaded URL
            // is appended.
            val page = if (link.contains("others")) main.supportFragmentManager.fragments.filterIsInstance<DaldaTixFragment>()
                .single().binding.webView.let { shadowOf(it).lastLoadedUrl.substringAfterLast('/') }.let { sequenceOf("/$it") } else emptySequence()
            (sequenceOf(app.resources.getResourceEntryName(main.findViewById<RadioGroup>(R.id.mHomeRadioGroup).checkedRadioButtonId)) + started + page).joinToString(" ")
        }
        // Comparing whole lists shows every wrong row in a single failure.
        assertEquals(rows.map { it.second }, landed)
    }

    /** A link to the app's branch host, tapped in the in-app browser, goes back through the splash. */
    @Test
    fun aBranchLinkInTheBrowserOpensItInTheApp() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("url", "https://news.example/about")).setup().get()
        val link = Uri.parse("https://link.news.example/post/2001")
        // This request looks like a plain user tap: main frame, gesture, GET, no redirect.
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the web view does not load the link itself.
        assertTrue(shadowOf(web.binding.webView).webViewClient.shouldOverrideUrlLoading(web.binding.webView, request))
        val splash = shadowOf(web).nextStartedActivity
        // The full branch URL goes to the splash under "branch".
        assertEquals(SplashActivity::class.java.name to link.toString(), splash.component!!.className to splash.getStringExtra("branch"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Reading the server once before any test makes its setup happen before the first
            // launch.
            TestApi.server
        }
    }
}
