package com.tormevia.nmg.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.DaldatixProfileBinding
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProfileIntroFragment
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The signed-in user's own daldaTix profile, opened from the settings page's daldaTix row, from the app's start against
 * the API stand-in. A class of its own: the app's API clients are made once a JVM, over the first test's application,
 * whose stored sign-in they send.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DaldaTixOwnProfileTest {

    @Test
    fun theSettingsRowOpensTheOwnProfileWithItsRecordsAndItsIntro() {
        // Frames are paused here because the class has no @Before.
        ShadowChoreographer.setPaused(true)
        // Signs in before anything launches: the API clients, made once per JVM, send the sign-in
        // stored when they are first made.
        AppRun.signIn("amy@example.com", "amy-pass-1")
        val app = RuntimeEnvironment.getApplication()
        // Started as the launcher starts it, through the splash, so the app's start runs before
        // the main screen.
        val main = AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        AppRun.settleFrames(20)
        main.findViewById<View>(R.id.rbSetting).performClick()
        AppRun.settleFrames(20)
        val row = main.findViewById<TextView>(R.id.tv_daldatix_profile)
        assertEquals("daldaTix 美評個人檔案", row.text.toString())
        // The click goes to the view AppRun.clickable returns for the row, not to the TextView
        // itself.
        AppRun.clickable(row).performClick()
        val profile = AppRun.launch(shadowOf(main).nextStartedActivity) as DaldatixProfileActivity
        AppRun.settleFrames(20)

        // the header shows the stand-in's profile of the signed-in user; the first tab lists the user's reward records
        val header = profile.binding as DaldatixProfileBinding
        // These header values must change together with the signed-in user's profile on the test
        // server.
        assertEquals(listOf("Amy", "美賞分: 80", "3", "80", "再賺 20 美賞分可換領試用裝"),
            listOf(header.mboundView3, header.mboundView4, header.mboundView5, header.mboundView6, header.mboundView7).map { it.text.toString() })
        val records = profile.findViewById<RecyclerView>(R.id.recycler_view)
        // The first record row reads as date, description and points, and there are 3 records in
        // all.
        assertEquals(listOf("2026-12-02", "發表美評：水潤精華", "+30"), DaldaTixTest.texts(DaldaTixTest.row(records, 0)))
        assertEquals(3, records.adapter!!.itemCount)

        // the intro tab shows the stand-in's intro page
        header.profileTabView.performClick()
        AppRun.settleFrames(20)
        assertEquals(1, profile.findViewById<ViewPager>(R.id.viewPager).currentItem)
        val intro = profile.supportFragmentManager.fragments.filterIsInstance<DaldatixProfileIntroFragment>().single()
        // The intro is loaded as data into a WebView, so the check reads the last
        // loadDataWithBaseURL rather than a URL.
        assertTrue(shadowOf(intro.binding).lastLoadDataWithBaseURL.data.contains("發表美評即可賺取美賞分"))

        // the title bar's back closes the screen
        profile.binding.tabLayout.backLayout.performClick()
        AppRun.settleFrames(5)
        assertTrue(profile.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
