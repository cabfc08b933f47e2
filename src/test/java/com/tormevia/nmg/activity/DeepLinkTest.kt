package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.widget.RadioGroup
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.daldatix.DaldatixEventDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixKolProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixReviewDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixRewardDetailActivity
import com.tormevia.nmg.activity.daldatix.DaldatixTagProductListActivity
import com.tormevia.nmg.fragment.DaldaTixFragment
import com.tormevia.nmg.TestApi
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

/** App-scheme links from the launcher reach each page type's screen through POST routes and InAppLinkRouter. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun linksLandOnTheirPagesWithTheirIds() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("nmg://post/2001"))
        val mainIntent = AppRun.startFromLauncher(launcher)
        val (main, post) = AppRun.landing(mainIntent)
        assertEquals("2001", post!!.getStringExtra("detail_share_id"))
        assertEquals("com.tormevia.nmg.activity.newsdetail.NewsDetailActivity", post.component!!.className)

        // Each page type, as the running app hands a link on: the screen it opens and the id it carries, or the tab it shows.
        val opened = linkedMapOf(
            "nmg://tag/7?name=颱風" to (TagListActivity::class.java.name to "7"),
            "nmg://link?page=iab&url=" + Uri.encode("https://news.example/about") to (WebViewActivity::class.java.name to "https://news.example/about"),
            "nmg://link?page=maps&id=31" to (MapSearchActivity::class.java.name to "id=31,"),
            "nmg://damaps?id=32" to ("com.tormevia.nmg.journey.map.core.MapCoreActivity" to "id=32,"),
            "nmg://video/2007" to ("com.tormevia.nmg.journey.tv.detail.TVDetailActivity" to "2007"),
            "nmg://videos/cat/3?name=新聞" to ("com.tormevia.nmg.journey.tv.list.TVListActivity" to "3"),
            "nmg://daldatix" to (null to null),
            "nmg://daldatix/event/spring-fair" to (DaldatixEventDetailActivity::class.java.name to "spring-fair"),
            "nmg://link?page=daldatix-kols&id=12" to (DaldatixKolProfileActivity::class.java.name to "12"),
            "nmg://link?page=daldatix-reward&slug=gift" to (DaldatixRewardDetailActivity::class.java.name to "gift"),
            "nmg://link?page=daldatix-review&slug=kiki-1" to (DaldatixReviewDetailActivity::class.java.name to "kiki-1"),
            "nmg://daldatix/product/hydra-serum" to (DaldatixProductDetailActivity::class.java.name to "hydra-serum"),
            "nmg://link?page=daldatix-products-tag&tag=" + Uri.encode("防曬") to (DaldatixTagProductListActivity::class.java.name to "防曬"),
            "nmg://link?page=daldatix-products-category&id=5&name=" + Uri.encode("護膚") to (DaldatixTagProductListActivity::class.java.name to "5"),
            "nmg://link?page=unknown&id=9" to (null to null))
        for ((link, screen) in opened) {
            NmgApplication.handleDeepUrl(link)
            AppRun.settle(10)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(link, screen.first, started?.component?.className)
            if (started != null) assertTrue(link, started.extras!!.keySet().any { "${started.extras!!.get(it)}".contains(screen.second!!) })
        }
        val others = "https://news.example/daldatix/others"
        NmgApplication.handleDeepUrl("nmg://link?page=daldatix-others&url=" + Uri.encode(others))
        AppRun.settle(10)
        val daldaTix = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<DaldaTixFragment>().single()
        assertEquals(others, shadowOf(daldaTix.binding.webView).lastLoadedUrl)
        val tabs = linkedMapOf("nmg://search?keyword=颱風" to R.id.rbSearch, "nmg://kissdir" to R.id.rbConsume,
            "nmg://emag" to R.id.rbPaidZone, "nmg://video" to R.id.rbVideo, "nmg://daldatix" to R.id.rbDaldaTix,
            "nmg://subscription" to R.id.rbPaidZone)
        for ((link, tab) in tabs) {
            NmgApplication.handleDeepUrl(link)
            AppRun.settle(10)
            assertEquals(link, tab, main.findViewById<RadioGroup>(R.id.mHomeRadioGroup).checkedRadioButtonId)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
