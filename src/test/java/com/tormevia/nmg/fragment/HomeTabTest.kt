package com.tormevia.nmg.fragment

import android.view.View
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import org.junit.Assert.assertEquals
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
 * The home tab of the main screen against the API stand-in: its category tabs, the paging of a category's list and
 * the carousel banner over the first category.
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
    fun theFirstCategoryIsHeadedByTheCarousel() {
        val carousel = page.binding.recycleView.getChildAt(0) as CarouselBannerView
        assertEquals(View.VISIBLE, carousel.visibility)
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
