package com.tormevia.nmg

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * What the lifecycle tracker runs when the app comes back from the background: the token refresh and the app-open ad.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReturnFromBackgroundTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = NmgApplication.getInstance()
    private val prefs get() = app.appPreferences()

    @Test
    fun anExpiredAccessTokenIsRefreshedOnReturn() {
        // The sign-in runs before main opens, so its tokens come from the test server.
        val login = runBlocking { RepositoryImp().loginWithEmail("d1", "amy@example.com", "amy-pass-1") }
        val main = toBackground()
        prefs.accessToken = "Bearer " + login.access_token
        prefs.refreshToken = login.refresh_token
        // An expiry of 1 is one second after the epoch, long past, so the token counts as expired.
        prefs.expiredIn = 1
        main.start()
        // Done once the stored expiry, in epoch seconds, lies past now: a new token was saved.
        settle { prefs.expiredIn > System.currentTimeMillis() / 1000 }
        assertTrue(prefs.accessToken != "Bearer " + login.access_token)
        // The refresh token itself is kept after the refresh.
        assertEquals(login.refresh_token, prefs.refreshToken)
    }

    @Test
    fun aRefusedRefreshSignsOut() {
        val main = toBackground()
        prefs.accessToken = "Bearer old"
        // A refresh token the server doesn't know, so the refresh is refused.
        prefs.refreshToken = "unknown"
        prefs.expiredIn = 1
        main.start()
        settle { prefs.refreshToken.isNullOrEmpty() }
        assertTrue(prefs.refreshToken.isNullOrEmpty() && prefs.accessToken.isNullOrEmpty())
        // Sign-out resets the expiry to 0 as well.
        assertEquals(0, prefs.expiredIn)
    }

    @Test
    fun theAppOpenAdIsRequestedAgainOnReturnAndItsFailureLeavesTheScreen() {
        val main = toBackground()
        // Counted before the return, so only a new request passes the check.
        val before = AppOpenAd.REQUESTED.size
        main.start().resume()
        settle { AppOpenAd.REQUESTED.size > before }
        assertEquals("app_open", AppOpenAd.REQUESTED.last())
        assertFalse(main.get().isFinishing)
    }

    @Test
    fun aForcedVersionShowsTheUpdateDialogOnReturn() {
        val main = toBackground()
        // A required version of 99.0 is above the app's; finally resets it so later tests in the
        // run see 1.0.0.
        TestApi.server.setInitVersions("99.0", "1.80")
        try {
            main.start().resume()
            // frames run too (100 ms of the app's clock a round): the prompt is posted behind the screen's layout
            repeat(50) { if (forcedDialog() == null) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS).also { Thread.sleep(100) } }
        } finally {
            TestApi.server.setInitVersions("1.0.0", "1.80")
        }
        val dialog = forcedDialog()!!
        // Not cancelable: back and outside taps can't dismiss it.
        assertFalse(shadowOf(dialog).isCancelable)
        // its button leads to the store: the click is handed on through the dialog's handler, which runs after a frame
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.settleFrames(3)
        // Takes the last of the started activities, draining the earlier ones.
        val store = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.example/hk.gotrip.mobileapp", store.dataString)
    }

    /**
     * Matched by the positive button's label, latest shown first.
     */
    private fun forcedDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == "立即更新" }

    /** Main is started as the splash starts it, then every activity stops: the app is in the background. */
    private fun toBackground(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle { true }
        // Pausing and stopping main leaves no activity started: the app is in the background.
        return main.pause().stop()
    }

    /** Lets the app's network calls (real threads) finish and the main looper run what they posted. */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            // At least three rounds run before done is checked, so settle { true } still idles
            // about 0.3 s.
            if (i > 2 && done()) return
            Thread.sleep(100)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
