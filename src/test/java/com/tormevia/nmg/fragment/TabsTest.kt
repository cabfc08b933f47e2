package com.tormevia.nmg.fragment

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.ModifyPwdActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.CollectViewModel
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The bookmarks, search and settings tabs of the main screen, signed in as a data-file user, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TabsTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun bookmarksListTheUsersPostsAndRemoveOne() {
        val token = signIn("ben@example.com", "ben-pass-2")
        runBlocking { for (id in listOf("2001", "2002")) RepositoryImp().postBookMark(token, "d1", id, "post") }
        val model = CollectViewModel()
        model.datas
        settle()
        assertEquals(listOf("港鐵新線通車", "颱風襲港 天文台發出八號風球"), model.datas.value!!.map { it.title })

        runBlocking { RepositoryImp().delBookMark(token, "d1", "2002", "post") }
        model.loadDatas()
        settle()
        assertEquals(listOf("颱風襲港 天文台發出八號風球"), model.datas.value!!.map { it.title })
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

        search(page, "沒有這個字")
        assertEquals(View.VISIBLE, page.binding.retryView.visibility)
        assertEquals(app.getString(R.string.search_no_result), (page.binding.retryView as TextView).text.toString())
    }

    @Test
    fun settingsChangeTheNameRefuseAWrongPasswordAndLogOut() {
        val token = signIn("amy@example.com", "amy-pass-1")
        val page = tab<SettingPage>(R.id.rbSetting)
        val view = page.requireView()
        view.findViewById<EditText>(R.id.et_modify_name).apply { setText("Amy Chan") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("Amy Chan", runBlocking { RepositoryImp().getUserInfo("0", token) }.nickname)

        view.findViewById<View>(R.id.layout_password).performClick()
        val password = Robolectric.buildActivity(ModifyPwdActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity).setup().get()
        password.findViewById<EditText>(R.id.et_password_now).setText("not-amy-pass")
        password.findViewById<EditText>(R.id.et_password_new).setText("amy-pass-2")
        password.findViewById<EditText>(R.id.et_password_again).setText("amy-pass-2")
        password.findViewById<View>(R.id.btn_modify).performClick()
        settle()
        assertEquals("現時密碼不正確", ShadowToast.getTextOfLatestToast())

        view.findViewById<View>(R.id.layout_logout).performClick()
        settle()
        assertEquals("", AppPreferences(app).accessToken)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_login).visibility)
    }

    /** Signs in as the sign-in screen does: the tokens and the user's ids go to the preferences. Returns the stored token. */
    private fun signIn(email: String, password: String): String = runBlocking {
        val result = RepositoryImp().loginWithEmail("d1", email, password)
        val preferences = AppPreferences(app)
        preferences.firstInstallFlag = false
        preferences.accessToken = "Bearer ${result.access_token}"
        preferences.refreshToken = result.refresh_token
        preferences.expiredIn = result.expires_in
        val user = RepositoryImp().getUserInfo("0", preferences.accessToken)
        NmgApplication.getInstance().setUserId(user.user_id)
        NmgApplication.getInstance().setUserNmgId(user.nmg_id)
        preferences.accessToken!!
    }

    /** The main screen, from its start, on the tab of the given bar button. */
    private inline fun <reified F : Fragment> tab(button: Int): F {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        main.findViewById<View>(button).performClick()
        settle()
        return main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun search(page: SearchPage, keyword: String) {
        page.binding.searchEdit.setText(keyword)
        page.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_news_title).text.toString()

    private fun settle() {
        repeat(20) {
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
    }
}
