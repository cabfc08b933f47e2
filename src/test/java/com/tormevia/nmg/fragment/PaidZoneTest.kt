/*
 * Tests the paid-zone tab of MainActivity under Robolectric with frames paused. Each test builds a
 * fresh main screen with the first-install flag cleared, taps rbPaidZone and settles frames. The
 * checks read the PaidZoneFragment view model's sections, the tab's RecyclerView and the
 * activities that taps start. Those activities are then built from the started intents to check
 * the plans screen, a locked member article, a magazine trial and the subscribe tips.
 */
package com.tormevia.nmg.fragment

import com.tormevia.nmg.AppRun.find
import com.tormevia.nmg.AppRun.settleFrames as settle
import com.tormevia.nmg.AppRun.texts
import com.tormevia.nmg.AppRun.clickable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.MagazineDetailActivity
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.PaidZoneSubscribeTipsActivity
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.activity.SubscriptionActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.model.paidzone.PaidZoneArticleListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneAuthorListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneBannerWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneMagazineListWrapper
import com.tormevia.nmg.model.paidzone.PaidZoneVideoListWrapper
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.widget.ArticleExclusiveView
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The paid-zone tab, opened from the main screen's bottom bar, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaidZoneTest {

    /**
     * Frames run only when settle advances the clock, and every test relies on that to let views
     * draw after each tap.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun paidZoneTabListsItsSectionsAndOffersTheSubscriptionWhileUnpaid() {
        // Cleared before the activity is built, as openTab also does, so MainActivity starts as it
        // does for an install that is not new.
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rbPaidZone).performClick()
        settle()
        // single() throws if the tab's fragment is missing or attached twice, so the tap must
        // already have been settled.
        val page = main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single()
        // Read straight from the LiveData's value: the sections must have loaded by now, or !!
        // throws.
        val sections = page.viewModel.contentList.value!!
        // The section order is fixed as banner, authors, articles, videos and magazines. The
        // indexes 2, 3 and 4 below depend on it.
        assertEquals(
            listOf(PaidZoneBannerWrapper::class, PaidZoneAuthorListWrapper::class, PaidZoneArticleListWrapper::class,
                PaidZoneVideoListWrapper::class, PaidZoneMagazineListWrapper::class),
            sections.map { it::class })
        // only the stand-in's paid posts, articles and videos apart, and its two issues
        assertEquals(listOf(2005), (sections[2] as PaidZoneArticleListWrapper).data.map { it.id })
        assertEquals(listOf(2008), (sections[3] as PaidZoneVideoListWrapper).data.map { it.id })
        // The issue ids come in this order: 501, then 500.
        assertEquals(listOf(501, 500), (sections[4] as PaidZoneMagazineListWrapper).data.map { it.data.id })
        // The adapter holds one item per section, 5 here.
        assertEquals(5, page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // a guest has no subscription: the panel offers one
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.subscribe).visibility)
        assertEquals("立即訂閱", page.requireView().findViewById<TextView>(R.id.button).text.toString())
    }

    @Test
    fun subscribeOpensThePlansWhichTheStoreCannotSellSoNothingIsPaid() {
        // on a device androidx.startup moves the process lifecycle to CREATED: the billing client connects
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = openTab()
        main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single().requireView()
            .findViewById<View>(R.id.button).performClick()
        // The subscribe button starts SubscriptionActivity. That activity is then built from this
        // exact intent, so its extras carry over.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, started.component!!.className)
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, started).setup().get()
        settle()
        // no store on this device: the billing client's setup fails and the screen says so
        val message = plans.findViewById<TextView>(R.id.message_view)
        assertEquals(View.VISIBLE, message.visibility)
        // Compared with the app's own string resource, so the check follows the resource rather
        // than fixed text.
        assertEquals(plans.getString(R.string.get_subscription_plans_error), message.text.toString())
        plans.findViewById<View>(R.id.button).performClick()
        settle()
        // After the plan button is tapped with no store, the app-wide billing lifecycle holds no
        // purchase token.
        assertNull(NmgApplication.getInstance().billingLifecycle!!.subscription.token)
        // The plans screen stays open instead of finishing.
        assertFalse(plans.isFinishing)
    }

    @Test
    fun memberOnlyArticleOpensLockedBehindTheMemberPanel() {
        val main = openTab()
        // The member-only row is found by its exact title anywhere in the window. The !! throws if
        // the tab has not drawn it.
        clickable(find(main.window.decorView) { it is TextView && it.text.toString() == "會員專享：年度食府名單" }!!).performClick()
        val started = shadowOf(main).nextStartedActivity
        val reader = Robolectric.buildActivity(NewsDetailActivity::class.java, started).setup().get()
        settle()
        // texts gathers every text inside the ArticleExclusiveView, so the checks below cover the
        // whole locked view.
        val locked = find(reader.window.decorView) { it is ArticleExclusiveView } as ArticleExclusiveView
        val shown = texts(locked)
        // One line must show and the next must not, which marks where the lock cuts the article
        // body.
        assertTrue(shown.contains("第二位：山頂茶室。"))
        assertFalse(shown.contains("第三位：只有會員看到。"))
        assertTrue(shown.contains(reader.getString(R.string.title_member_exclusive)))
        // The sign-in link is found by the login_and_register string, and tapping it starts
        // LoginActivity.
        find(locked) { it is TextView && it.text.toString() == reader.getString(R.string.login_and_register) }!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMagazinesTrialShowsItsFirstTenPagesAndAGuestsDownloadLeadsToSignIn() {
        val main = openTab()
        main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(4)
        settle()
        // As a guest, the download tap goes to sign-in rather than downloading.
        find(main.window.decorView) { it.id == R.id.download }!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        find(main.window.decorView) { it.id == R.id.trial }!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        // Built from the trial tap's intent and settled so the issue's pages load before the
        // checks.
        val reader = Robolectric.buildActivity(MagazineDetailActivity::class.java, started).setup().get()
        settle()
        // the issue has 12 pages: a trial shows the first ten, with the subscribe button and no catalogue
        assertEquals("第501期", reader.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(10, reader.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.subscribeBtn).visibility)
        assertEquals("立即訂閱", reader.findViewById<TextView>(R.id.subscribeBtn).text.toString())
        assertEquals(View.GONE, reader.findViewById<View>(R.id.catalogue).visibility)
    }

    @Test
    fun theArticlesMoreOpensThePaidArticleList() {
        val main = openTab()
        // Position 2 is the article section. Its holder must be bound at this point or the !!
        // throws.
        main.supportFragmentManager.fragments.filterIsInstance<PaidZoneFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<View>(R.id.tv_more).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(TagListActivity::class.java.name, started.component!!.className)
        // The list takes its title from the paid article list string, passed as tag_name.
        assertEquals(main.getString(R.string.paid_zone_article_list_title), started.getStringExtra("tag_name"))
        // paid posts only, videos skipped
        assertEquals(listOf(1, 0, 1), listOf("only_paid", "has_video", "skip_video").map { started.getIntExtra(it, -1) })
    }

    @Test
    fun theQuestionOpensTheTipsWhoseSubscribeSendsAGuestToTheBrowser() {
        val main = openTab()
        // The question link starts PaidZoneSubscribeTipsActivity, which is then built from that
        // intent to test its button.
        main.findViewById<View>(R.id.tvQuestion).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PaidZoneSubscribeTipsActivity::class.java.name, started.component!!.className)
        val tips = Robolectric.buildActivity(PaidZoneSubscribeTipsActivity::class.java, started).setup().get()
        settle()
        // a guest has no subscription: the tips stay open and subscribing goes on in the browser
        tips.findViewById<View>(R.id.buttonSubscribe).performClick()
        val browser = shadowOf(tips).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, browser.action)
        // Only the suffix is checked: the paid-zone subscribe path with isPopOpenPaidZone=true,
        // whatever host comes before it.
        assertTrue(browser.dataString!!.endsWith("/subscribe/paidzone?isPopOpenPaidZone=true"))
        assertFalse(tips.isFinishing)
    }

    /**
     * Shared start for most tests: clears firstInstallFlag, builds MainActivity, taps rbPaidZone
     * and settles frames so the tab's sections have loaded.
     */
    private fun openTab(): MainActivity {
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rbPaidZone).performClick()
        settle()
        return main
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Touches TestApi.server before any test, so it exists before the first activity calls
            // it.
            TestApi.server
        }
    }
}
