package com.tormevia.nmg.activity.newsdetail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormevia.nmg.TestApi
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
import org.robolectric.shadows.ShadowLooper

/** The article reader, opened as the app's list rows open it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ArticleTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun openedArticleShowsTitleAuthorDateAndBody() {
        val reader = open("2001")
        val texts = texts(reader.window.decorView)
        println(texts)
        assertTrue(texts.any { it.contains("颱風襲港 天文台發出八號風球") })
        assertTrue(texts.any { it.contains("新聞組") })
        assertTrue(texts.any { it.contains("市民應留在安全地方") })
    }

    /** Opens the article as a list row does (NewsDetailActivity.openNewsDetail) and lets it load. */
    private fun open(id: String): Activity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsDetailActivity.openNewsDetail(launcher, id)
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        val reader = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        settle()
        return reader
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle() {
        repeat(30) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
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
