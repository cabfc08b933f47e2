package com.tormevia.nmg.journey.tv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.card.ListingItem
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.VideosDetailActivity
import com.tormevia.nmg.activity.openVideoDetailFromPush
import com.tormevia.nmg.journey.tv.detail.PullToRefreshCurrentItem
import com.tormevia.nmg.journey.tv.detail.TVDetailActivity
import com.tormevia.nmg.journey.tv.detail.TVDetailViewModel
import com.tormevia.nmg.journey.tv.list.ItemActionFunction
import com.tormevia.nmg.journey.tv.list.TVListActions
import com.tormevia.nmg.journey.tv.list.TVListActivity
import com.tormevia.nmg.journey.tv.main.TVMainFragment
import com.tormevia.nmg.journey.widget.LoadDataStatus
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.utils.AppPreferences
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** The video section against the API stand-in's videos: the tab, the TV detail and the older video detail. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VideoTest {

    @Before
    fun frames() {
        ShadowChoreographer.setPaused(true)
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
    }

    @Test
    fun videoTabShowsTheVideosAndATapOpensTheDetail() {
        val main = launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as AppCompatActivity
        main.findViewById<RadioButton>(R.id.rbVideo).performClick()
        settle()
        assertEquals(0, progressShown(main))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TVMainFragment>().single()
        val items = runBlocking { tab.viewModel.items.first() }.filterIsInstance<ListingItem>()
        assertEquals("一分鐘看颱風", items.first().headline)
        assertEquals(listOf(3001, 3002, 3003, 3004, 3005), items.map { it.id }.distinct())
        tab.viewModel.onClickCardItem(items.first())
        settle()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(TVDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(3001, detail.getIntExtra("KEY_VIDEO_ID", 0))
    }

    @Test
    fun aVideoWithoutAPublishTimeLeavesTheVideoTabLoaded() {
        val video = TestApi.server.data().getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == 3005 }
        val time = video["published_time"].asString
        video.addProperty("published_time", "")
        try {
            val main = launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as AppCompatActivity
            main.findViewById<RadioButton>(R.id.rbVideo).performClick()
            settle()
            val tab = main.supportFragmentManager.fragments.filterIsInstance<TVMainFragment>().single()
            assertEquals(LoadDataStatus.SUCCESS, tab.viewModel.loadStatus.value.loadDataStatus)
        } finally {
            video.addProperty("published_time", time)
        }
    }

    @Test
    fun aTagOpensTheTvListWithItsVideosAndItsNextPage() {
        val videos = TestApi.server.data().getAsJsonArray("videos")
        val first = videos[0].asJsonObject
        repeat(21) { n -> videos.add(first.deepCopy().apply { addProperty("id", 3100 + n); addProperty("title", "颱風片段$n") }) }
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), TVListActivity::class.java).putExtra("KEY_TAG_NAME", "颱風")
            val activity = launch(intent) as TVListActivity
            settle()
            assertEquals(20, activity.viewModel.itemsFlow.value.size)
            assertEquals("一分鐘看颱風", activity.viewModel.itemsFlow.value.first().headline)
            TVListActions(activity.viewModel, 1).invoke()
            settle()
            assertEquals(23, activity.viewModel.itemsFlow.value.size)
            assertEquals(0, progressShown(activity))
            assertEquals("颱風過後清理街道", activity.viewModel.itemsFlow.value.last().headline)
            ItemActionFunction(activity.viewModel, 0).invoke(0, activity.viewModel.itemsFlow.value.first())
            settle()
            assertEquals(3001, shadowOf(activity).nextStartedActivity.getIntExtra("KEY_VIDEO_ID", 0))
        } finally {
            while (videos.size() > 5) videos.remove(videos.size() - 1)
        }
    }

    @Test
    fun tvDetailShowsTheVideoAndItsPlaylistMovesAndReacts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TVDetailActivity::class.java).putExtra("KEY_VIDEO_ID", 3002)
        val activity = launch(intent) as AppCompatActivity
        settle()
        val viewModel = ViewModelProvider(activity)[TVDetailViewModel::class.java]
        assertEquals("港鐵新線首日", viewModel.getReactionStateFlow().value.title)
        assertEquals(listOf(3001, 3002, 3003), viewModel.getPlaylistsState().value.getValue("新聞").map { it.id })
        viewModel.doLike()(viewModel.getReactionStateFlow().value, true)
        settle()
        assertTrue(viewModel.getReactionStateFlow().value.likeState!!.isLiked)
        viewModel.collectOnClickPlayNext()()
        settle()
        assertEquals("颱風過後清理街道", viewModel.getReactionStateFlow().value.title)
        viewModel.collectOnClickPrevious()()
        settle()
        // Back at the video before, as loaded again: the like was kept.
        assertEquals(3002, viewModel.getVideoPositionState().value.second!!.id)
        assertTrue(viewModel.getReactionStateFlow().value.likeState!!.isLiked)
        // A pull to refresh loads the playing video's page again.
        val video = TestApi.server.data().getAsJsonArray("videos").map { it.asJsonObject }.first { it["id"].asInt == 3002 }
        video.addProperty("title", "港鐵新線首日（更新）")
        try {
            viewModel.viewModelScope.launch { PullToRefreshCurrentItem(mutableStateOf(viewModel.getVideoPositionState().value), viewModel) }
            settle()
            assertEquals("港鐵新線首日（更新）", viewModel.getReactionStateFlow().value.title)
            assertFalse(viewModel.getRefreshStateFlow().value.isFinished)
        } finally {
            video.addProperty("title", "港鐵新線首日")
        }
        // A share after a playlist tap shares the video playing, not the one first loaded.
        val tapped = viewModel.getPlaylistsState().value.getValue("新聞").first { it.id == 3003 }
        viewModel.collectOnClickPlaylist()(tapped)
        settle()
        viewModel.collectOnClickShare()()
        settle()
        assertEquals(tapped.title, (activity as TVDetailActivity).shareViewModel.value.loadingState.value!!.title)
        assertEquals("/video/3003", activity.shareViewModel.value.errorState.value)
    }

    @Test
    fun anArticlesVideoLinkOpensTheOlderVideoDetail() {
        val app = RuntimeEnvironment.getApplication()
        openVideoDetailFromPush(app, "2007")
        val activity = launch(shadowOf(app).nextStartedActivity) as VideosDetailActivity
        settle()
        assertEquals("一分鐘看颱風", activity.videos[0].title)
        assertEquals("新聞速遞", activity.binding.toolbar.titleText.text.toString())
        // a refresh shows the video as loaded again, in place of the one shown
        val video = TestApi.server.data().getAsJsonArray("videos").map { it.asJsonObject }.first { it["title"].asString == "一分鐘看颱風" }
        video.addProperty("title", "一分鐘看颱風（更新）")
        try {
            EventBus.getDefault().post(NmgMessageEvent.refreshDetailData())
            settle()
            assertEquals("一分鐘看颱風（更新）", activity.videos[0].title)
        } finally {
            video.addProperty("title", "一分鐘看颱風")
        }
    }

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun settle() = AppRun.settleFrames(20)

    /** The progress indicators in the screen's Compose trees. */
    private fun progressShown(activity: Activity): Int {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .count { SemanticsProperties.ProgressBarRangeInfo in it.config }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
