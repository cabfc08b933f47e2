/*
 * Each test opens the screen it needs with Robolectric, fills fields by id and taps a button
 * through submit, which then settles the paused looper. Outcomes are read from the latest toast,
 * the stored access token and which screen was started. Server-side effects are read through
 * direct RepositoryImp calls or the codes TestApi.server keeps. The email-code test changes a
 * stored user's address on the shared server and changes it back, since other tests sign in with
 * it.
 */
package com.tormevia.nmg.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import kotlinx.coroutines.runBlocking
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in, registration and password reset from the sign-in screen (as settings opens it), against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /**
     * A getter, so every read goes to the current application's preferences.
     */
    private val preferences get() = NmgApplication.getInstance().appPreferences()

    @Test
    fun signInRefusesAWrongPasswordAndAnUnknownEmail() {
        val login = launch(LoginActivity::class.java)
        submit(login, R.id.email_input to "amy@example.com", R.id.password_input to "wrong", button = R.id.submit_button)
        // A wrong password and an unknown email give the same toast, and neither stores a token,
        // so the token stays the empty string checked below.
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
        // A successful registration stores the token with its Bearer prefix and closes the form.
        assertTrue(preferences.accessToken!!.startsWith("Bearer "))
        assertTrue(register.isFinishing)
        // A null error means the new account signs in on the server with the chosen password.
        assertNull(runBlocking { RepositoryImp().loginWithEmail(NetworkConfig.appVersion, "cat@example.com", "cat-pass-1") }.error)
    }

    @Test
    fun forgotPasswordSendsACodeToAKnownEmailOnly() {
        val reset = launch(opened(R.id.subtitle_text, ResetPasswordActivity::class.java))
        submit(reset, R.id.el_email to "nobody@example.com", button = R.id.btn_send)
        assertEquals("此電郵尚未登記", ShadowToast.getTextOfLatestToast())

        submit(reset, R.id.el_email to "ben@example.com", button = R.id.btn_send)
        assertEquals(View.VISIBLE, reset.findViewById<View>(R.id.tip_dialog).visibility)
        // The server holds a reset code for that address.
        assertNotNull(TestApi.server.resetCode("ben@example.com"))
    }

    @Test
    fun facebookAndGoogleSignInEndInTheirCancelPathHere() {
        val login = launch(LoginActivity::class.java)
        // Each button starts a screen for a result; answering with RESULT_CANCELED and no data
        // takes the app's cancel path, which must leave the user signed out and on this screen.
        for (button in listOf(R.id.row_first, R.id.row_fifth)) {
            login.findViewById<View>(button).performClick()
            val request = shadowOf(login).nextStartedActivityForResult
            shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            settle()
        }
        assertEquals(View.GONE, login.findViewById<View>(R.id.row_second).visibility)
        assertEquals("", preferences.accessToken)
        assertFalse(login.isFinishing)
    }

    @Test
    fun anEmailCodeSignsInOnceAndChangesTheLoginEmail() = runBlocking {
        val repository = RepositoryImp()
        // As the e-mail code screen asks for a code and signs in with it (a code works once).
        assertFalse(repository.postRequestVerificationCode("email", "amy@example.com", null).verification.isFirstLogin)
        // A wrong code is refused before the real one is used.
        assertNotNull(repository.postVerificationCode("amy@example.com", "000000", null, "0").error)
        // The issued code, read back from TestApi.server.
        val code = TestApi.server.verifyCode("email", "amy@example.com")
        assertNull(repository.postVerificationCode("amy@example.com", code, null, "0").error)
        // The same code used a second time is refused.
        assertNotNull(repository.postVerificationCode("amy@example.com", code, null, "0").error)

        // Signed in, with the code sent to the new address (and back, for the other tests).
        AppRun.signIn("amy@example.com", "amy-pass-1")
        // isFirstLogin is true for an address with no account and false for a known one, as the
        // first check shows.
        assertTrue(repository.postRequestVerificationCode("email", "amy.new@example.com", null).verification.isFirstLogin)
        assertFalse(repository.modifyUserEmail("0", "amy.new@example.com", "000000").status)
        assertTrue(repository.modifyUserEmail("0", "amy.new@example.com", TestApi.server.verifyCode("email", "amy.new@example.com")).status)
        assertNull(repository.loginWithEmail(NetworkConfig.appVersion, "amy.new@example.com", "amy-pass-1").error)
        // After the change, the new address signs in and the old one no longer does.
        assertNotNull(repository.loginWithEmail(NetworkConfig.appVersion, "amy@example.com", "amy-pass-1").error)
        // Its reply is not checked; only the new code the server holds is read next.
        repository.postRequestVerificationCode("email", "amy@example.com", null)
        assertTrue(repository.modifyUserEmail("0", "amy@example.com", TestApi.server.verifyCode("email", "amy@example.com")).status)
    }

    /** The screen that a tap on the sign-in screen's view opens. */
    private fun opened(viewId: Int, screen: Class<out Activity>): Intent {
        // Launches a fresh sign-in screen for each call.
        val login = launch(LoginActivity::class.java)
        login.findViewById<View>(viewId).performClick()
        // nextStartedActivity is consumed here, and the assert fails if the tap started a
        // different screen.
        return shadowOf(login).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }

    private fun launch(screen: Class<out Activity>) = launch(Intent(NmgApplication.getInstance(), screen))

    /**
     * Builds the class named by the intent's component, so the intent must be explicit.
     */
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun submit(screen: Activity, vararg fields: Pair<Int, String>, button: Int) {
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        screen.findViewById<View>(button).performClick()
        settle()
    }

    private fun settle() = AppRun.settle(20)

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
