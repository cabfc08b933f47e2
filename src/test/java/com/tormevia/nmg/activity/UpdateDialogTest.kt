/*
 * Starts SplashActivity from the launcher while TestApi.server reports given init versions, then
 * checks whether the optional upgrade dialog shows and what the splash starts. startSplash polls,
 * because the init calls run on real threads. Between sleeps it idles the main looper until a
 * start or a showing AlertDialog appears. The last test calls SplashCallback directly with a
 * recommended upgrade and no forced one, skipping the network.
 */
package com.tormevia.nmg.activity

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.model.RecommendedUpgrade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The splash's version check against the init data's recommended version (the forced one is in StartTest).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UpdateDialogTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun aRecommendedVersionShowsTheOptionalDialog() {
        // Only during the splash start is the second version raised from 1.80 to 1.81. The finally
        // block restores it even if the start throws, so later tests see the usual value.
        TestApi.server.setInitVersions("1.0.0", "1.81")
        val splash = try {
            startSplash()
        } finally {
            TestApi.server.setInitVersions("1.0.0", "1.80")
        }
        val dialog = alert()!!
        // The visible 取消 button is what marks the dialog as optional.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // the splash waits beneath the dialog for the user's choice, whichever init answer came first; 取消 leads on
        AppRun.settle(10)
        // Even after settling, nothing has been started while the dialog waits.
        assertNull(shadowOf(splash).nextStartedActivity)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRun.settleFrames(5)
        // 取消 releases the config again. On a fresh install, firstInstallFlag is still set, so the
        // splash goes to the guide.
        assertEquals(StartTest.GUIDE, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAppsOwnVersionShowsNoDialogAndTheSplashGoesOn() {
        val splash = startSplash()
        assertNull(alert())
        assertEquals(StartTest.GUIDE, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecommendedVersionWithNoForcedEntryShowsTheOptionalDialog() {
        // Only create() runs, so the callback meets a splash that has not started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        SplashCallback(splash, 4).invoke(Pair(RecommendedUpgrade.Android("1.81", "新版本已推出", "更新"), null))
        // Idling runs the posted dialog show.
        ShadowLooper.idleMainLooper()
        assertEquals("取消", alert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    }

    /**
     * This takes the most recent AlertDialog that is still showing, or null if none is.
     */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    private fun startSplash(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        // the splash leads on, or asks first, once the stand-in has answered; a slow run waits up to 10 s for it
        var waited = 0
        // The loop runs at most 100 times with 100 ms sleeps, so a slow answer gets about 10 s.
        // The looper is idled before each sleep so posted results can start or show something.
        while (shadowOf(splash).peekNextStartedActivity() == null && alert() == null && waited++ < 100) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        // A final idle runs whatever the last answer posted.
        ShadowLooper.idleMainLooper()
        return splash
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
