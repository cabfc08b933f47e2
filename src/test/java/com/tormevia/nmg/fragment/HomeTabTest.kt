package com.tormevia.nmg.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.NotificationListActivity
import com.tormevia.nmg.activity.dialog.OnBoardingDialogFragment
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import com.tormevia.nmg.widget.homepage.digitalcover.AdTypes
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home tab of the main screen against the API stand-in: its category tabs, the paging and refresh of a category's
 * list, the carousel banner (or digital cover) over the first category, the floating button, the onboarding pop-up,
 * the search bar and the bell.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTabTest {

    private lateinit var main: MainActivity

    private val home get() = main.supportFragmentManager.fragments.first { it is HomeTabFragment } as HomeTabFragment

    private val page get() = (home.binding.viewPager.adapter as CategoryPagerAdapter).currentFragment as HomeTabFragment2

    private fun titles(page: HomeTabFragment2) = page.items.map { (it as NewsData).title }

    @Before
    fun startMain() {
        ShadowChoreographer.setPaused(true)
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    @Test
    fun aCategoryTabShowsThatCategorysPosts() {
        assertEquals("颱風襲港 天文台發出八號風球", titles(page).first())
        home.binding.tabContainer.getChildAt(1).performClick()
        settle()
        assertEquals(1, home.binding.viewPager.currentItem)
        assertEquals("新戲上映 票房破紀錄", titles(page).first())
    }

    @Test
    fun scrollingToTheListsEndAppendsTheNextPage() {
        val page = page
        assertEquals(20, page.items.size)
        page.binding.recycleView.scrollToPosition(page.listAdpater.itemCount - 1)
        settle()
        assertEquals(25, page.items.size)
        assertEquals("本地新聞 16", titles(page)[20])
    }

    @Test
    fun aPostTapOpensItInTheArticleReader() {
        val list = page.binding.recycleView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it is ItemStyleListNews }.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(READER, opened.component!!.className)
        assertEquals("2001", opened.getStringExtra("detail_share_id"))
    }

    @Test
    fun aCarouselBannerTapOpensItsArticle() {
        val carousel = page.binding.recycleView.getChildAt(0) as CarouselBannerView
        assertEquals(View.VISIBLE, carousel.visibility)
        (carousel.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        settle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(READER, opened.component!!.className)
        assertEquals("2001", opened.getStringExtra("detail_share_id"))
    }

    @Test
    fun aPullToRefreshReloadsTheFirstPageAndItsHead() {
        val page = page
        page.binding.recycleView.scrollToPosition(page.listAdpater.itemCount - 1)
        settle()
        assertEquals(25, page.items.size)
        // Without banners the head of the first category falls to the digital cover.
        val banners = TestApi.server.data().remove("carousel_banners")
        TestApi.server.data().add("carousel_banners", JsonArray())
        try {
            page.onRefresh()
            settle()
        } finally {
            TestApi.server.data().add("carousel_banners", banners)
        }
        assertEquals(20, page.items.size)
        page.binding.recycleView.scrollToPosition(0)
        settle()
        val cover = page.binding.recycleView.getChildAt(0) as DigitalCoverView
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals(AdTypes.Image, cover.mediaType)
    }

    @Test
    fun theOnboardingPopUpsButtonOpensItsLink() {
        val popUp = main.supportFragmentManager.findFragmentByTag("OnBoardingDialogFragment") as OnBoardingDialogFragment
        assertEquals("立即探索", popUp.binding.button.text.toString())
        popUp.binding.button.performClick()
        settle()
        assertEquals(READER, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSearchBarOpensTheSearchPage() {
        home.binding.header.searchLayout.performClick()
        settle()
        assertTrue(main.getCurrentFragment() is SearchPage)
    }

    @Test
    fun theBellOpensTheNotificationList() {
        home.binding.header.imvBell.performClick()
        assertEquals(NotificationListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFloatingButtonOpensItsLandingLink() {
        val button = page.binding.changeStyle
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        settle()
        assertEquals("https://news.example/maps", shadowOf(main).nextStartedActivity.getStringExtra("url"))
    }

    /** Lets the network calls (real threads) finish and the main looper run what they posted, frames included. */
    private fun settle() {
        repeat(30) {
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

        const val READER = "com.tormevia.nmg.activity.newsdetail.NewsDetailActivity"
    }
}
