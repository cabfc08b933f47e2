package com.tormevia.nmg.activity

import android.content.Intent
import android.net.Uri
import android.widget.RadioGroup
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        val (_, post) = AppRun.landing(mainIntent)
        assertEquals("2001", post!!.getStringExtra("detail_share_id"))
        assertEquals("com.tormevia.nmg.activity.newsdetail.NewsDetailActivity", post.component!!.className)

        fun land(link: String) = AppRun.landing(Intent(mainIntent).putExtra("detail_share_id", link))
        val tag = land("nmg://tag/7?name=颱風").second!!
        assertEquals(TagListActivity::class.java.name to 7, tag.component!!.className to tag.getIntExtra("tag_id", 0))
        val video = land("nmg://video/2007").second!!
        assertEquals("com.tormevia.nmg.journey.tv.detail.TVDetailActivity" to 2007,
            video.component!!.className to video.getIntExtra("KEY_VIDEO_ID", 0))
        val page = "https://news.example/about"
        val iab = land("nmg://link?page=iab&url=" + Uri.encode(page)).second!!
        assertEquals(WebViewActivity::class.java.name to page, iab.component!!.className to iab.getStringExtra("url"))
        val (main, none) = land("nmg://search?keyword=颱風")
        assertEquals(null to R.id.rbSearch, none to main.findViewById<RadioGroup>(R.id.mHomeRadioGroup).checkedRadioButtonId)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
