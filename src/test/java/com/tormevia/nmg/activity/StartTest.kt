/*
 * Each test starts from the launcher intent, lets the splash run under the paused looper, and
 * follows the screens it starts by class name. startFromLauncher declines any update dialog that
 * appears so the splash can go on, and returns the intent the splash starts. The forced-update
 * test changes the server's init data for one launch and puts the old value back afterwards.
 */
package com.tormevia.nmg.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.tormevia.nmg.AppRun.settle
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.utils.AppPreferences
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start from the launcher, against the API stand-in. The screens are reached by the names the
 * manifest and the started intents give.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {

    /** Frames don't move the clock on their own, so the app's endless animations (spinners) let the looper idle. */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val api get() = TestApi.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunGoesThroughTheGuideToMainWithItsTabs() {
        val guideIntent = startFromLauncher(null)
        assertEquals(GUIDE, guideIntent.component!!.className)
        val guide = launch(guideIntent)
        guide.findViewById<View>(R.id.btn_enter).performClick()
        val mainIntent = shadowOf(guide).nextStartedActivity
        assertEquals(MAIN, mainIntent.component!!.className)
        // The default is true, so the extra must be present and false for this to pass.
        assertFalse(mainIntent.getBooleanExtra("IS_LOGIN", true))
        val main = launch(mainIntent)
        // The main screen's tab group holds nine buttons.
        assertEquals(9, main.findViewById<RadioGroup>(R.id.mHomeRadioGroup).childCount)
    }

    @Test
    fun laterRunWithADeepLinkReachesMainWithTheLink() {
        // Marks the guide as seen so the splash goes straight to the main screen.
        AppPreferences(app).firstInstallFlag = false
        val link = app.getString(R.string.app_scheme) + "://post/1"
        val mainIntent = startFromLauncher(Uri.parse(link))
        assertEquals(MAIN, mainIntent.component!!.className)
        // The whole link, not just the post id, is passed on as detail_share_id.
        assertEquals(link, mainIntent.getStringExtra("detail_share_id"))
    }

    @Test
    fun forcedUpdateDialogShowsWhenMinVersionIsAboveTheApp() {
        val android = api.data().getAsJsonObject("init").getAsJsonObject("force_upgrade").getAsJsonObject("android")
        val minVersion = android.get("min_version")
        android.addProperty("min_version", "99.0")
        // The finally block puts the old min_version back even if the launch throws, so later
        // tests see the server's normal init data.
        val splash = try {
            launch(launcherIntent(null)).also { settle() }
        } finally {
            android.add("min_version", minVersion)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // A forced update offers no way to decline: the negative button is hidden and the splash
        // starts no screen.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    private fun launcherIntent(data: Uri?): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        data?.let {
            // With data, the launcher intent becomes a VIEW of that link, as when the app is
            // opened from one.
            intent.action = Intent.ACTION_VIEW
            intent.data = it
        }
        return intent
    }

    /** Runs the splash until it starts a screen; an optional update on the way is declined. */
    private fun startFromLauncher(data: Uri?): Intent {
        val splash = launch(launcherIntent(data))
        settle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.getButton(DialogInterface.BUTTON_NEGATIVE)?.performClick()
        settle()
        // Fails the test when the splash stops without starting a screen, for example behind a
        // forced update.
        return shadowOf(splash).nextStartedActivity ?: error("the splash started no screen")
    }

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }

        // Compared as strings, as read from started intents' components.
        const val GUIDE = "com.tormevia.nmg.activity.GuideActivity"
        const val MAIN = "com.tormevia.nmg.activity.MainActivity"
    }
}
