/*
 * Drives one subscriber through the paid zone: the issue row's download button saves its pages to
 * disk, the cover opens the reader, and the reader's catalogue button shows a sheet of pages. Each
 * tap is followed by AppRun.settleFrames, so posted work and frames run under the paused looper
 * before the next step reads the views. The checks read the files MagazineDownloader keeps and the
 * paid-zone view model's state. They then read the reader's pager and catalogue adapters, and all
 * of them expect the same 12 pages.
 */
package com.tormevia.nmg.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.AppRun.find
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.dialog.CatalogueBottomDialog
import com.tormevia.nmg.fragment.PaidZoneFragment
import com.tormevia.nmg.fragment.SubscriptionTest
import com.tormevia.nmg.model.magazine.DownloadState
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.utils.MagazineDownloader
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.LooperMode
import java.io.File

/** A subscriber downloads an issue from the paid zone, opens it at its first page and shows its catalogue. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MagazineDownloadTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun aSubscriberDownloadsAnIssueOpensItAtItsFirstPageWithItsCatalogue() {
        val main = SubscriptionTest.subscriber("amy@example.com", "amy-pass-1", "amy-token-2")
        main.findViewById<View>(R.id.rbPaidZone).performClick()
        AppRun.settleFrames()
        val page = main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single()
        // Scrolls so a row with a download button is bound; find below takes the first view with
        // that id in the window, and the checks expect it to belong to issue 501.
        page.requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(4)
        AppRun.settleFrames()
        find(main.window.decorView) { it.id == R.id.download }!!.performClick()
        // More frames than the other steps, so the download can finish before its files are
        // counted.
        AppRun.settleFrames(60)
        // the pages the stand-in serves are saved under the issue's folder, and its row says it is downloaded
        val folder = MagazineDownloader.getInstance()!!.getMagazineFile("emag-501")
        assertEquals(12, folder.listFiles()!!.count { it.name.endsWith(".jpg") })
        assertTrue(File(folder, "0.jpg").length() > 0)
        val issues = page.getViewModel2().contentList.value!!.filterIsInstance<PaidZoneMagazineListWrapper>().single().data
        assertEquals(DownloadState.State.DOWNLOADED, issues.first { it.data.id == 501 }.download.state)

        find(main.window.decorView) { it.id == R.id.cover }!!.performClick()
        // nextStartedActivity hands back the reader's intent once, and AppRun.launch builds it
        // into a running screen.
        val reader = AppRun.launch(shadowOf(main).nextStartedActivity) as MagazineDetailActivity
        AppRun.settleFrames()
        val pager = reader.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(12, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        // A subscriber sees no subscribe button in the reader.
        assertEquals(View.GONE, reader.findViewById<View>(R.id.subscribeBtn).visibility)
        reader.findViewById<View>(R.id.catalogue).performClick()
        AppRun.settleFrames()
        val catalogue = reader.supportFragmentManager.fragments.filterIsInstance<CatalogueBottomDialog>().single()
        val pages = catalogue.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(12, pages.adapter!!.itemCount)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Reading TestApi.server is enough: the lazy start runs once, and later reads reuse
            // the same server and whatever state earlier tests left on it.
            TestApi.server
        }
    }
}
