/*
 * Every test opens an article the way list rows do: open has a bare activity call
 * NewsDetailActivity.openNewsDetail, builds the reader from the intent it started and settles
 * frames. Views are found with view, which fails when nothing matches, and screen text is gathered
 * with texts. Signed-in cases store a token through signIn, which logs in with RepositoryImp and
 * writes the tokens to AppPreferences. Server effects such as bookmarks, shares and reactions are
 * then read back through RepositoryImp.
 */
package com.tormevia.nmg.activity.newsdetail

import com.tormevia.nmg.AppRun.find
import com.tormevia.nmg.AppRun.settleFrames as settle
import com.tormevia.nmg.AppRun.texts
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.ImageGalleryActivity
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.TagListActivity
import com.tormevia.nmg.activity.webview.InAppWebViewActivity
import com.tormevia.nmg.fragment.newsshare.NewsDetailShareFragment
import com.tormevia.nmg.model.defaultWidgetsString
import com.tormevia.nmg.model.vmodel.NewsArticleVModel
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.net.RetrofitClient
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.NewsArticleViewHelper
import com.tormevia.nmg.utils.ShareIntentReceiver
import com.tormevia.nmg.widget.ItemStyleListNews
import com.tormevia.nmg.widget.NewsDetailView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** The article reader, opened as the app's list rows open it (NewsDetailActivity.openNewsDetail), on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ArticleTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun openedArticleShowsTitleAuthorDateBodyAndTheNextArticleBelow() {
        val texts = texts(open("2001").window.decorView)
        assertTrue(texts.contains("颱風襲港 天文台發出八號風球"))
        // endsWith, since the author line has text before the name.
        assertTrue(texts.any { it.endsWith("作者：新聞組") })
        assertTrue(texts.contains("市民應留在安全地方，遠離海旁。"))
        assertTrue(texts.contains("維港風浪"))
        assertTrue(texts.contains("港鐵新線通車"))
    }

    @Test
    fun tagPictureAndShareTapsOpenTheTagListItsArticleGalleryAndShareSheet() {
        val reader = open("2001")
        view(reader) { it is TextView && it.text.toString() == "天氣" }.performClick()
        // The tag list is built from the intent the tag tap started.
        val tagList = Robolectric.buildActivity(TagListActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        settle()
        val listed = texts(tagList.window.decorView)
        assertTrue(listed.contains("颱風襲港 天文台發出八號風球"))
        // The tag list holds only articles with that tag, so another article's title is absent.
        assertFalse(listed.contains("港鐵新線通車"))
        view(tagList) { it is ItemStyleListNews }.performClick()
        val listedArticle = shadowOf(tagList).nextStartedActivity
        // Class name and id are compared as one pair; getIntExtra's default of 0 cannot pass for
        // 2001.
        assertEquals(NewsDetailActivity::class.java.name to 2001, listedArticle.component!!.className to listedArticle.getIntExtra("detail_id", 0))

        view(reader) { it.id == R.id.iv }.performClick()
        assertEquals(ImageGalleryActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)

        // The share and comment buttons are matched by their label text rather than by id.
        view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_share) }.performClick()
        settle()
        assertTrue((reader as FragmentActivity).supportFragmentManager.fragments.any { it is NewsDetailShareFragment })
    }

    @Test
    fun commentSignedOutLeadsToSignInAndSignedInAppearsInTheList() {
        val reader = open("2001")
        view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_comment_send) }.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)

        // Signed in after the reader opened, so the next send succeeds only if the token is read
        // when sending.
        signIn()
        view(reader) { it is EditText }.let { (it as EditText).setText("風很大") }
        view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_comment_send) }.performClick()
        settle()
        assertTrue(texts(reader.window.decorView).contains("風很大"))
    }

    @Test
    fun bookmarkSignedInShowsInTheBookmarkList() {
        // Signed in before opening, and the token is returned for the direct bookmark-list call.
        val token = signIn()
        val reader = open("2001")
        reader.findViewById<View>(R.id.button_neighbor).performClick()
        settle()
        // orEmpty turns a null list into an empty one, so the check fails rather than throwing.
        val bookmarked = runBlocking { RepositoryImp().getBookMarkList(token) }.data.orEmpty()
        assertTrue(bookmarked.any { it.id == 2001 })
    }

    @Test
    fun shareSheetShowsTheArticleAndOpensTheChooserWhoseChoiceCountsTheShare() {
        signIn()
        val reader = open("2001") as FragmentActivity
        view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_share) }.performClick()
        settle()
        val sheet = reader.supportFragmentManager.fragments.filterIsInstance<NewsDetailShareFragment>().single()
        assertTrue(texts(sheet.binding!!.root).contains("颱風襲港 天文台發出八號風球"))

        sheet.binding!!.button.performClick()
        settle()
        val chooser = shadowOf(reader).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent as EXTRA_INTENT, and its text must start with the
        // title and hold the article link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("颱風襲港 天文台發出八號風球") && text.contains("https://news.example/posts/2001"))

        // The chooser hands the app the user picks to the app's receiver, which records the share.
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        // FLAG_NO_CREATE only looks up a pending broadcast the app already made for a matching
        // intent to ShareIntentReceiver, so !! fails unless opening the chooser made one; send
        // adds picked's extras as the fill-in intent.
        val toReceiver = Intent(reader, ShareIntentReceiver::class.java)
        PendingIntent.getBroadcast(reader, 0, toReceiver, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!.send(reader, 0, picked)
        settle()
        // One counted share on the server for the article.
        assertEquals(1, runBlocking { RepositoryImp().getDetail("2001", defaultWidgetsString()) }.getNewsDetailData().shares)
    }

    @Test
    fun likeSignedOutLeadsToSignInAndSignedInIsKeptAndTakenBack() {
        // Article 2004 starts with no likes, so the label uses a count of 0.
        val reader = open("2004")
        view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_like, 0) }.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)

        signIn()
        // Found again after signIn, so the same TextView is watched through both taps.
        val like = view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_like, 0) } as TextView
        like.performClick()
        settle()
        assertEquals(reader.getString(R.string.article_liked, 1), like.text.toString())
        assertEquals(1, runBlocking { RepositoryImp().getDetail("2004", defaultWidgetsString()) }.getNewsDetailData().reactions)

        // A second tap takes the like back, both on screen and on the server.
        like.performClick()
        settle()
        assertEquals(reader.getString(R.string.article_like, 0), like.text.toString())
        assertEquals(0, runBlocking { RepositoryImp().getDetail("2004", defaultWidgetsString()) }.getNewsDetailData().reactions)
    }

    @Test
    fun relatedPostsRowListsTheCategorysOtherPostsAndOpensOne() {
        val reader = open("2001")
        val page = view(reader) { it is NewsDetailView } as NewsDetailView
        // Scrolls to the first item whose customType is 14 so it is bound before its heading is
        // searched.
        page.recyclerView.scrollToPosition(page.articleAdapter!!.data.indexOfFirst { (it as NewsArticleVModel).customType == 14 })
        settle()
        val heading = view(reader) { it is TextView && it.text.toString() == reader.getString(R.string.article_related) }
        // Searches only under the heading's parent, so a row elsewhere with the same title is not
        // taken.
        val row = find(heading.parent as View) { it is ItemStyleListNews && texts(it).contains("深水埗小店推介") }!!
        row.performClick()
        val opened = shadowOf(reader).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        // The related row passes its id as the string extra detail_share_id, not as the int
        // detail_id the tag list uses.
        assertEquals("2003", opened.getStringExtra("detail_share_id"))
    }

    @Test
    fun linksInAParagraphKeepTheirTextAndEachItsColour() {
        val html = "風球消息 <a href=\"https://news.example/posts/2002\">港鐵</a> 及 <a href=\"https://news.example/posts/2003\">小店</a>"
        // With the other arguments null or empty, generateTextHtml turns the HTML into a Spanned:
        // anchors lose their tags but keep their text, and each gets its own ForegroundColorSpan,
        // two here.
        val text = NewsArticleViewHelper.generateTextHtml(app, null, html, "", null).text as Spanned
        assertEquals("風球消息 港鐵 及 小店", text.toString())
        assertEquals(2, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
    }

    /** Signs in on the stand-in as a stored user, as the login screen keeps it. */
    @Test
    fun aLinkInTheArticleOpensTheInAppBrowserOnItsPageAndBackClosesIt() {
        // The cast gives access to findPageView, which the link tap goes through.
        val reader = open("2001") as NewsDetailActivity
        val page = TestApi.server.baseUrl() + "pages/about"
        // The URL is passed encoded, and the intent must carry it decoded, equal to page.
        reader.findPageView(0)!!.onLinkClicked(java.net.URLEncoder.encode(page, "UTF-8"), null, false, null, null)
        val intent = shadowOf(reader).nextStartedActivity
        assertEquals(InAppWebViewActivity::class.java.name to page, intent.component!!.className to intent.getStringExtra(InAppWebViewActivity.ARG_URL))
        val browser = Robolectric.buildActivity(InAppWebViewActivity::class.java, intent).setup().get()
        settle()
        // lastLoadedUrl shows that the browser's WebView was given the page.
        assertEquals(page, shadowOf(find(browser.window.decorView) { it is WebView } as WebView).lastLoadedUrl)
        // Back from the first page finishes the browser.
        browser.onBackPressedDispatcher.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    private fun signIn(): String {
        // Logs in directly with RetrofitClient.deviceToken as the first argument, where SignInTest
        // passes NetworkConfig.appVersion.
        val result = runBlocking { RepositoryImp().loginWithEmail(RetrofitClient.deviceToken, "amy@example.com", "amy-pass-1") }
        val preferences = AppPreferences(app)
        // Stored with the Bearer prefix, the form SignInTest checks after the app's own sign-in.
        preferences.accessToken = "Bearer ${result.access_token}"
        preferences.refreshToken = result.refresh_token
        preferences.expiredIn = result.expires_in
        return preferences.accessToken!!
    }

    private fun open(id: String): Activity {
        // A plain Activity serves as the caller, and its shadow records the intent openNewsDetail
        // starts.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsDetailActivity.openNewsDetail(launcher, id)
        val reader = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        settle()
        return reader
    }

    /**
     * First match in the window's view tree; !! fails the test when none matches.
     */
    private fun view(activity: Activity, match: (View) -> Boolean): View = find(activity.window.decorView, match)!!

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
