package com.tormevia.nmg.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.runBlocking
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in, registration and password reset from the sign-in screen (as settings opens it), against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val preferences get() = NmgApplication.getInstance().appPreferences()

    @Test
    fun signInRefusesAWrongPasswordAndAnUnknownEmail() {
        val login = launch(LoginActivity::class.java)
        submit(login, R.id.email_input to "amy@example.com", R.id.password_input to "wrong", button = R.id.submit_button)
        assertEquals("電郵或密碼不正確", ShadowToast.getTextOfLatestToast())
        submit(login, R.id.email_input to "nobody@example.com", R.id.password_input to "amy-pass-1", button = R.id.submit_button)
        assertEquals("電郵或密碼不正確", ShadowToast.getTextOfLatestToast())
        assertEquals("", preferences.accessToken)
    }

    @Test
    fun registerRefusesATakenEmailThenSignsTheNewUserIn() {
        val register = launch(opened(R.id.title_text, RegisterActivityV2::class.java))
        submit(register, R.id.el_email to "amy@example.com", R.id.et_password to "new-pass-1", button = R.id.btn_login)
        assertEquals("此電郵已被登記", ShadowToast.getTextOfLatestToast())

        submit(register, R.id.el_email to "cat@example.com", R.id.et_password to "cat-pass-1", button = R.id.btn_login)
        assertTrue(preferences.accessToken!!.startsWith("Bearer "))
        assertTrue(register.isFinishing)
        assertNull(runBlocking { RepositoryImp().loginWithEmail(NetworkConfig.appVersion, "cat@example.com", "cat-pass-1") }.error)
    }

    @Test
    fun forgotPasswordSendsACodeToAKnownEmailOnly() {
        val reset = launch(opened(R.id.subtitle_text, ResetPasswordActivity::class.java))
        submit(reset, R.id.el_email to "nobody@example.com", button = R.id.btn_send)
        assertEquals("此電郵尚未登記", ShadowToast.getTextOfLatestToast())

        submit(reset, R.id.el_email to "ben@example.com", button = R.id.btn_send)
        assertEquals(View.VISIBLE, reset.findViewById<View>(R.id.tip_dialog).visibility)
        assertNotNull(TestApi.server.resetCode("ben@example.com"))
    }

    /** The screen that a tap on the sign-in screen's view opens. */
    private fun opened(viewId: Int, screen: Class<out Activity>): Intent {
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(viewId).performClick()
        return shadowOf(login).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }

    private fun launch(screen: Class<out Activity>) = launch(Intent(NmgApplication.getInstance(), screen))

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun submit(screen: Activity, vararg fields: Pair<Int, String>, button: Int) {
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        screen.findViewById<View>(button).performClick()
        settle()
    }

    /** Lets the network calls (real threads) finish and the main looper run what they posted. */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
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
