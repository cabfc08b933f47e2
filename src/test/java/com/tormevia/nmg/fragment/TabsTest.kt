/*
 * Tests the bookmarks, search and settings tabs of MainActivity under Robolectric with frames
 * paused. A test signs in by calling RepositoryImp directly and writing the tokens and ids into
 * AppPreferences and NmgApplication, as the sign-in screen does. It then opens a tab with tab(),
 * which builds a fresh ActivityController into main and taps the bar button. The checks compare
 * what the views show with what the server holds, read back through RepositoryImp or a raw request
 * to the profile endpoint. main must be set by tab() before main.get() is read, and settle() runs
 * after each step.
 */
package com.tormevia.nmg.fragment

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.ContactUsActivity
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.ModifyPwdActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.RetrofitClient
import com.tormevia.nmg.utils.AppPreferences
import com.yalantis.ucrop.UCropActivity
import hk.gotrip.mobileapp.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The bookmarks, search and settings tabs of the main screen, signed in as a data-file user, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TabsTest {

    /**
     * With frames paused, only settle() moves drawing on after each tap.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /**
     * Read on every access, so it always returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun bookmarksTabListsTheUsersPostsAndRemovesThemInTurn() {
        val token = signIn("ben@example.com", "ben-pass-2")
        // Three bookmarks are written straight to the server before the tab opens, so the tab's
        // first load lists them.
        runBlocking { for (id in listOf("2001", "2002", "2003")) RepositoryImp().postBookMark(token, "d1", id, "post") }
        val page = tab<CollectFragment>(R.id.rbCollect)
        val rows = page.binding.recyclerView
        val titles = (0 until rows.childCount).map { title(rows.getChildAt(it)) }
        // The search test shows post 2001 carries the last title here, so the first-added bookmark
        // is the last row.
        assertEquals(listOf("深水埗小店推介", "港鐵新線通車", "颱風襲港 天文台發出八號風球"), titles)

        // Each tap deletes the current first row and is settled, so the list has refreshed before
        // the next tap reads child 0.
        repeat(2) {
            rows.getChildAt(0).findViewById<View>(R.id.tv_delete).performClick()
            settle()
        }
        val left = page.items.map { (it as MixtureData).title }
        runBlocking { RepositoryImp().delBookMark(token, "d1", "2002", "post") }
        // Two deletes leave only the third title, both in the tab's items and in the drawn rows.
        assertEquals(titles.drop(2), left)
        assertEquals(left, (0 until rows.childCount).map { title(rows.getChildAt(it)) })
    }

    @Test
    fun searchListsTheMatchingPostsOrSaysThereIsNone() {
        val page = tab<SearchPage>(R.id.rbSearch)
        search(page, "颱風")
        assertEquals("颱風襲港 天文台發出八號風球", title(page.binding.rvResult.getChildAt(0)))
        page.binding.rvResult.getChildAt(0).performClick()
        val reader = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, reader.component!!.className)
        assertEquals("2001", reader.getStringExtra("detail_share_id"))

        // A keyword with no match shows retryView with the no-result string instead of rows.
        search(page, "沒有這個字")
        assertEquals(View.VISIBLE, page.binding.retryView.visibility)
        assertEquals(app.getString(R.string.search_no_result), (page.binding.retryView as TextView).text.toString())
    }

    @Test
    fun searchShowsTheHotKeywordsSuggestsAsOneTypesAndPagesOn() {
        val page = tab<SearchPage>(R.id.rbSearch)
        // The hot keywords are the children of hotTagLayout, in the order they are shown.
        assertEquals(listOf("天氣", "美食", "電影"), texts(page.binding.hotTagLayout))
        // Typed text alone, once settled, fills the keyword suggestions without running a search.
        page.binding.searchEdit.setText("颱風")
        settle()
        assertEquals(listOf("颱風襲港 天文台發出八號風球", "一分鐘看颱風"), texts(page.binding.rvKeyword))

        search(page, "新")
        // The first page of a search holds 20 results.
        assertEquals(20, page.searchResults.size)
        // Scrolling far past the end asks for the next page. Ids are made distinct before
        // counting, so a repeated result is not counted twice.
        page.binding.rvResult.smoothScrollBy(0, 100000)
        settle()
        assertEquals(26, page.searchResults.map { it.id }.distinct().size)
    }

    @Test
    fun settingsChangeTheNameRefuseAWrongPasswordAndLogOut() {
        val token = signIn("amy@example.com", "amy-pass-1")
        val page = tab<SettingPage>(R.id.rbSetting)
        val view = page.requireView()
        // The version row shows the signed-in user's id as NmgApplication holds it.
        assertEquals("UID: " + NmgApplication.getInstance().userId, view.findViewById<TextView>(R.id.tv_version).text.toString())
        // The name is saved by the IME done action on the field, then read back from the server
        // through getUserInfo.
        view.findViewById<EditText>(R.id.et_modify_name).apply { setText("Amy Chan") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("Amy Chan", runBlocking { RepositoryImp().getUserInfo("0", token) }.nickname)

        view.findViewById<View>(R.id.layout_password).performClick()
        val password = Robolectric.buildActivity(ModifyPwdActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        password.findViewById<EditText>(R.id.et_password_now).setText("not-amy-pass")
        password.findViewById<EditText>(R.id.et_password_new).setText("amy-pass-2")
        password.findViewById<EditText>(R.id.et_password_again).setText("amy-pass-2")
        // With a wrong current password, the server's refusal shows as a toast.
        password.findViewById<View>(R.id.btn_modify).performClick()
        settle()
        assertEquals("現時密碼不正確", ShadowToast.getTextOfLatestToast())
        password.findViewById<EditText>(R.id.et_password_now).setText("amy-pass-1")
        password.findViewById<View>(R.id.btn_modify).performClick()
        settle()
        // With the right current password, tip_dialog shows, and the new password signs in on the
        // server.
        assertEquals(View.VISIBLE, password.findViewById<View>(R.id.tip_dialog).visibility)
        assertFalse(runBlocking { RepositoryImp().loginWithEmail("d1", "amy@example.com", "amy-pass-2") }.access_token.isNullOrEmpty())

        view.findViewById<View>(R.id.layout_logout).performClick()
        settle()
        // Logging out clears the stored access token and shows btn_login again.
        assertEquals("", AppPreferences(app).accessToken)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_login).visibility)
    }

    @Test
    fun settingsRowsOpenTheirPagesAndLinks() {
        val page = tab<SettingPage>(R.id.rbSetting)
        val view = page.requireView()
        // One shadow serves every check below. Each nextStartedActivity call takes the next
        // started intent in order.
        val started = shadowOf(main.get())
        assertEquals("App Version 1.80 (Build 1316)", view.findViewById<TextView>(R.id.tv_value).text.toString())
        view.findViewById<View>(R.id.layout_help).performClick()
        view.findViewById<View>(R.id.layout_about).performClick()
        settle()
        // Help and about open as fragments, the last two added to the main screen, in tap order.
        assertEquals(listOf(HelpFragment::class.java, AboutPage::class.java), main.get().supportFragmentManager.fragments.takeLast(2).map { it.javaClass })
        view.findViewById<View>(R.id.layout_feedback).performClick()
        assertEquals(ContactUsActivity::class.java.name, started.nextStartedActivity.component!!.className)
        view.findViewById<View>(R.id.rl_protocol).performClick()
        assertEquals(app.getString(R.string.privacy_link), started.nextStartedActivity.getStringExtra("url"))
        // The first social row opens its link in a page that receives the URL as the url extra.
        view.findViewById<ViewGroup>(R.id.layout_list).getChildAt(0).performClick()
        assertEquals("https://social.example/facebook", started.nextStartedActivity.getStringExtra("url"))
    }

    /**
     * Native graphics let the bitmap really encode to PNG, so the crop activity has an image to
     * work on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsSaveTheGenderAndTheCroppedAvatar() {
        val token = signIn("ben@example.com", "ben-pass-2")
        val page = tab<SettingPage>(R.id.rbSetting)
        page.requireView().findViewById<View>(R.id.layout_gender).performClick()
        settle()
        val genders = page.requireActivity().findViewById<ListView>(R.id.list_view)
        // Picks the second row (index 1) of the gender list. The toast and the server's stored
        // gender are then checked.
        genders.performItemClick(genders.getChildAt(1), 1, 1)
        settle()
        assertEquals(app.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("female", profile(token).get("gender").asString)

        // Tapping the avatar row starts an activity for a result, and that request is answered
        // below with a picked file.
        page.requireView().findViewById<View>(R.id.iv_close).performClick()
        // A 300 by 200 PNG written to the cache dir serves as the picked image.
        val picture = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = shadowOf(main.get())
        // Answering the picker's intent with the file's URI makes the screen start the crop
        // activity for a result.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = activity.nextStartedActivityForResult.intent
        // UCropActivity is built from the crop intent and sets its own result code and intent.
        // That result is handed back as the crop's answer.
        val cropped = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(cropped).resultCode)
        activity.receiveResult(crop, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        settle()
        assertEquals(app.getString(R.string.app_bm428), ShadowToast.getTextOfLatestToast())
        // The server stores the avatar as a PNG data URI.
        assertTrue(profile(token).get("avatar").asString.startsWith("data:image/png;base64,"))
    }

    @Test
    fun signedOutThePushSwitchFollowsThePermissionAndTheSignInButtonOpensSignIn() {
        val page = tab<SettingPage>(R.id.rbSetting)
        // The push switch is the iv_back image, and its drawable's fill colour tells on from off.
        val push = page.requireView().findViewById<ImageView>(R.id.iv_back)
        // Compared by fill colour, since two GradientDrawable instances from the same resource are
        // different objects.
        assertEquals(color(app.getDrawable(R.drawable.switch_on)!!), color(push.drawable))
        push.performClick()
        // Tapping the switch opens the system's app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main.get()).nextStartedActivity.action)

        // Notifications are turned off while the screen is stopped, and the restart and resume
        // make it read the permission again.
        main.pause().stop()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        main.restart().resume()
        settle()
        assertEquals(color(app.getDrawable(R.drawable.off)!!), color(push.drawable))
        // The server now holds status 0 for this device's token.
        assertEquals(0, TestApi.server.notificationStatus(RetrofitClient.deviceToken))

        page.requireView().findViewById<View>(R.id.btn_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
    }

    /** The colour of a plain shape such as the push switch's on and off states. */
    private fun color(shape: Drawable) = (shape as GradientDrawable).color!!.defaultColor

    /** The user's profile as the API stand-in holds it. */
    private fun profile(token: String): JsonObject {
        // Fetches users/0/profile with the token as Authorization. The token already carries the
        // Bearer prefix from signIn.
        val request = URL(TestApi.server.baseUrl() + "users/0/profile").openConnection().apply { setRequestProperty("Authorization", token) }
        return JsonParser.parseString(request.getInputStream().reader().readText()).asJsonObject
    }

    /** Signs in as the sign-in screen does: the tokens and the user's ids go to the preferences. Returns the stored token. */
    private fun signIn(email: String, password: String): String = runBlocking {
        // Uses the same "d1" first argument as the other direct RepositoryImp calls.
        val result = RepositoryImp().loginWithEmail("d1", email, password)
        val preferences = AppPreferences(app)
        preferences.firstInstallFlag = false
        // Stored with the Bearer prefix, and getUserInfo below reads it back from preferences in
        // that form.
        preferences.accessToken = "Bearer ${result.access_token}"
        preferences.refreshToken = result.refresh_token
        preferences.expiredIn = result.expires_in
        val user = RepositoryImp().getUserInfo("0", preferences.accessToken)
        // Both ids are set on the application, which the settings page reads, as the UID line
        // shows.
        NmgApplication.getInstance().setUserId(user.user_id)
        NmgApplication.getInstance().setUserNmgId(user.nmg_id)
        // Returns the stored value, so the token callers pass already includes the Bearer prefix.
        preferences.accessToken!!
    }

    /**
     * Set by tab(). A test that reads main.get() or moves the lifecycle must call tab() first.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** The main screen, from its start, on the tab of the given bar button. */
    private inline fun <reified F : Fragment> tab(button: Int): F {
        // Each call builds a new MainActivity from an explicit intent and replaces the controller.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        settle()
        main.get().findViewById<View>(button).performClick()
        settle()
        // single() throws if no fragment of type F, or more than one, is attached after the tap.
        return main.get().supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun search(page: SearchPage, keyword: String) {
        page.binding.searchEdit.setText(keyword)
        // The IME search action submits the keyword, unlike the typed text alone, which only
        // brings suggestions.
        page.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    private fun texts(list: ViewGroup) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    /**
     * Result rows and bookmark rows both show their title in tv_news_title.
     */
    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_news_title).text.toString()

    /**
     * Advances 20 frames through AppRun after each step.
     */
    private fun settle() = AppRun.settleFrames(20)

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
