package com.tormevia.nmg.fragment

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.NotificationListActivity
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.activity.dialog.OnBoardingDialogFragment
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.RankView
import com.tormevia.nmg.widget.homepage.carouselbanner.CarouselBannerView
import com.tormevia.nmg.widget.homepage.digitalcover.AdTypes
import com.tormevia.nmg.widget.homepage.digitalcover.DigitalCoverView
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
        // From the launcher: the splash stores the categories with their bubbles that the home tab reads.
        val app = RuntimeEnvironment.getApplication()
        val next = AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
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
        val banner = (carousel.getChildAt(0) as RecyclerView).getChildAt(0)
        // The headline shows whole, above the band that the line indicator cuts off the row.
        val headline = banner.findViewById<TextView>(R.id.txtHeadline)
        assertEquals("今日焦點", headline.text.toString())
        val shown = Rect()
        assertTrue(headline.getLocalVisibleRect(shown) && shown.height() == headline.height)
        banner.performClick()
        settle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(READER, opened.component!!.className)
        assertEquals("2001", opened.getStringExtra("detail_share_id"))
    }

    @Test
    fun aHotTopicBubbleTapOpensItsTagList() {
        val bubbles = home.binding.bubbleList
        assertEquals(View.VISIBLE, bubbles.visibility)
        // an impression check posted with an older, one-bubble list runs while more bubbles show
        home.trackBubbleImpressions(arrayListOf(Bubble(101, "颱風", "tag")))
        bubbles.getChildAt(1).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TagListActivity::class.java.name, opened.component!!.className)
        assertEquals(102, opened.getIntExtra("tag_id", 0))
        assertEquals("bubble", opened.getStringExtra("from"))
    }

    @Test
    fun aPullToRefreshReloadsTheFirstPageAndItsHead() {
        val page = page
        page.binding.recycleView.scrollToPosition(page.listAdpater.itemCount - 1)
        settle()
        assertEquals(25, page.items.size)
        val before = page.items.toList()
        val cover = refreshWithoutBanners(page)
        // The first page comes again, fetched anew; the emptied list may fetch the next one behind it at once.
        val first = page.items.take(20)
        assertEquals(before.take(20), first)
        assertTrue(first.none { row -> before.any { it === row } })
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals(AdTypes.Image, cover.mediaType)
    }

    @Test
    fun aDigitalCoverTapFollowsItsLandingLink() {
        // The link is followed only with the device token that the start stores (ANDROID_ID, which Robolectric leaves unset).
        AppPreferences(RuntimeEnvironment.getApplication()).token = "device-1"
        refreshWithoutBanners(page).binding.digitalCoverCard.performClick()
        settle()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(READER, opened.component!!.className)
        assertEquals("2002", opened.getStringExtra("detail_share_id"))
    }

    @Test
    fun theRankingWidgetShowsTheServersPage() {
        val rank = page.binding.recycleView.getChildAt(1) as RankView
        val loaded = shadowOf(rank.binding.webView).lastLoadDataWithBaseURL
        assertEquals("https://hubpage.example", loaded.baseUrl)
        assertEquals("<ol><li>熱門文章</li></ol>", loaded.data)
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
    fun theOfflineTipOpensTheBookmarksTab() {
        page.binding.tvCheckBookmark.performClick()
        settle()
        assertTrue(main.getCurrentFragment() is CollectFragment)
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

    /** Refreshes the page while the server has no banners: the digital cover then heads the list. */
    private fun refreshWithoutBanners(page: HomeTabFragment2): DigitalCoverView {
        // A pull starts at the list's top: refreshed at its end, the list would ask for its next page again.
        page.binding.recycleView.scrollToPosition(0)
        settle()
        val banners = TestApi.server.data().remove("carousel_banners")
        TestApi.server.data().add("carousel_banners", JsonArray())
        try {
            page.onRefresh()
            settle()
        } finally {
            TestApi.server.data().add("carousel_banners", banners)
        }
        return page.binding.recycleView.getChildAt(0) as DigitalCoverView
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
