package com.tormevia.nmg.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.model.paidzone.PaidZoneArticleListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneAuthorListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneBannerWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneVideoListWrapper
import com.tormevia.nmg.utils.AppPreferences
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The paid-zone tab, opened from the main screen's bottom bar, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaidZoneTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun paidZoneTabListsItsSectionsAndOffersTheSubscriptionWhileUnpaid() {
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rbPaidZone).performClick()
        settle()
        val page = main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single()
        val sections = page.viewModel.contentList.value!!
        assertEquals(
            listOf(PaidZoneBannerWrapper::class, PaidZoneAuthorListWrapper::class, PaidZoneArticleListWrapper::class,
                PaidZoneVideoListWrapper::class, PaidZoneMagazineListWrapper::class),
            sections.map { it::class })
        // only the stand-in's paid posts, articles and videos apart, and its two issues
        assertEquals(listOf(2005), (sections[2] as PaidZoneArticleListWrapper).data.map { it.id })
        assertEquals(listOf(2008), (sections[3] as PaidZoneVideoListWrapper).data.map { it.id })
        assertEquals(listOf(501, 500), (sections[4] as PaidZoneMagazineListWrapper).data.map { it.data.id })
        assertEquals(5, page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // a guest has no subscription: the panel offers one
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.subscribe).visibility)
        assertEquals("立即訂閱", page.requireView().findViewById<TextView>(R.id.button).text.toString())
    }

    private fun settle() {
        repeat(30) {
            // 100 ms of the app's clock each time, so frames (layout, the pager's pages) run too.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        ShadowLooper.idleMainLooper()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
