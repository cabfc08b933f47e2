/*
 * Walks one user through deletion on the main screen's settings tab: sign in from its button, open
 * deletion, then confirm with credentials on the verify screen. opened takes each screen the last
 * tap started and launches it, and signIn and confirm fill fields and settle.
 * dialogTitleAndMessage reads the latest alert. Checks go to the settings view kept from the
 * start, to the stored access token and to a final sign-in attempt, so the server must refuse the
 * deleted account too.
 */
package com.tormevia.nmg.activity.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.fragment.SettingPage
import com.tormevia.nmg.widget.CommonTextInputView
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account deletion from the settings tab, signed in from its sign-in button, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountDeletionTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val preferences get() = NmgApplication.getInstance().appPreferences()

    @Test
    fun deletionChecksTheSignedInAccountThenSignsOutAndTheUserCannotSignInAgain() {
        val app = RuntimeEnvironment.getApplication()
        // Started directly and signed out, so the settings tab shows its sign-in button.
        val main = AppRun.launch(Intent(app, MainActivity::class.java))
        settle()
        main.findViewById<View>(R.id.rbSetting).performClick()
        settle()
        val settings = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<SettingPage>().single().requireView()
        // While signed out, the deletion row is hidden.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.layout_account_deletion).visibility)
        settings.findViewById<View>(R.id.btn_login).performClick()
        val login = opened(main, LoginActivity::class.java)
        signIn(login, "ben@example.com", "ben-pass-2")
        // The same settings view, not a new one, now shows the row, so the tab updates after
        // sign-in without a relaunch.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.layout_account_deletion).visibility)

        settings.findViewById<View>(R.id.layout_account_deletion).performClick()
        val deletion = opened(main, AccountDeletionActivity::class.java)
        assertEquals(app.getString(R.string.account_deletion_notes), deletion.findViewById<TextView>(R.id.tv_notes).text.toString())
        deletion.findViewById<View>(R.id.btn_delete).performClick()
        val verify = opened(deletion, AccountDeletionVerifyActivity::class.java)

        // Another user's right password is no proof for this account: nothing is deleted.
        confirm(verify, "amy@example.com", "amy-pass-1")
        assertEquals("帳戶匹配失敗", dialogTitleAndMessage().first)
        // The token is still stored after the mismatch.
        assertNotEquals("", preferences.accessToken)

        confirm(verify, "ben@example.com", "ben-pass-2")
        assertEquals("帳戶已被刪除" to "您的帳戶已被刪除, 返回繼續瀏覽", dialogTitleAndMessage())
        // Deletion clears the stored token and hides the row again.
        assertEquals("", preferences.accessToken)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.layout_account_deletion).visibility)

        // Signs in from a new login screen with the deleted account's credentials.
        signIn(AppRun.launch(Intent(app, LoginActivity::class.java)), "ben@example.com", "ben-pass-2")
        assertEquals("電郵或密碼不正確", ShadowToast.getTextOfLatestToast())
        assertEquals("", preferences.accessToken)
    }

    private fun settle() = AppRun.settleFrames(20)

    private fun opened(from: Activity, screen: Class<out Activity>): Activity {
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the tap started any other screen; nextStartedActivity is consumed either way.
        assertEquals(screen.name, intent.component!!.className)
        return AppRun.launch(intent)
    }

    private fun signIn(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.email_input).setText(email)
        login.findViewById<EditText>(R.id.password_input).setText(password)
        login.findViewById<View>(R.id.submit_button).performClick()
        settle()
    }

    private fun confirm(verify: Activity, email: String, password: String) {
        // The fields are CommonTextInputView wrappers, so the text goes into each one's inner
        // edtInput.
        verify.findViewById<CommonTextInputView>(R.id.inputEmail).binding.edtInput.setText(email)
        verify.findViewById<CommonTextInputView>(R.id.inputPassword).binding.edtInput.setText(password)
        verify.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
    }

    private fun dialogTitleAndMessage(): Pair<String, String> {
        // getLatestDialog returns the last dialog shown, so each call sees the dialog from the
        // most recent confirm.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Title and message are read through the ids AppCompat's alert layout uses, and !! fails
        // if the latest dialog lacks either one.
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        return title to dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
