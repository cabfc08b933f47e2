package com.tormevia.nmg.journey.map

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.maps.android.clustering.algo.StaticCluster
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.journey.campaign.dialog.LoginInvitationDialog
import com.tormevia.nmg.journey.map.core.ClusterItemWrapper
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.map.core.view.MapBottomSheetType
import com.tormevia.nmg.journey.map.voting.MapCampaignVotingViewModel
import com.tormevia.nmg.journey.map.voting.datatype.isVotingItemOptionIdVoted
import com.tormevia.nmg.journey.map.core.onClickRelatedArticleItem
import com.tormevia.nmg.journey.map.core.onClickRestaurantListItem
import com.tormevia.nmg.model.MapCampaignClusterItem
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The food-map campaign opened by its link from the launcher, against the API stand-in's campaign and votes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MapCampaignTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /** The campaign screen from the link nmg://damaps, with its pins loaded. */
    private fun openCampaign(): MapCoreActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launch screen's intent, made a view of the campaign link, so the app's start has to
        // forward it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("nmg://damaps"))
        val (_, opened) = AppRun.landing(AppRun.startFromLauncher(launcher))
        // The link must lead on to the map screen, which is then run from that intent.
        assertEquals(MapCoreActivity::class.java.name, opened!!.component!!.className)
        val map = AppRun.launch(opened) as MapCoreActivity
        AppRun.settleFrames()
        val pins = map.mapViewModel.pinsFlow.value
        // Tests index into this order: 0 華記冰室, 1 蘭芳園, 2 源記甜品.
        assertEquals(listOf("華記冰室", "蘭芳園", "源記甜品"), pins.map { it.title })
        return map
    }

    /** The campaign screen with a restaurant's sheet open. */
    private fun openRestaurant(index: Int): MapCoreActivity {
        val map = openCampaign()
        val pins = map.mapViewModel.pinsFlow.value
        // The pin's tap is fed straight to the view model.
        map.mapViewModel.onClusterItemClick(ClusterItemWrapper(pins[index]).toClusterItem())
        AppRun.settleFrames()
        return map
    }

    @Test
    fun aSignedInUsersVoteForARestaurantIsCountedOnce() {
        AppRun.signIn("ben@example.com", "ben-pass-2")
        val map = openRestaurant(0)
        val detail = map.mapViewModel.navigationEvents.value!!
        assertEquals("深水埗北河街 10 號", detail.address)
        assertEquals(listOf("茶餐廳", "菠蘿油"), detail.tags)
        assertEquals(listOf("深水埗小店推介"), detail.relatedArticleList!!.map { it.title })

        // The first vote counts once against option 9001 of ww_vote.
        voting(map).onClickVotingButton(detail.votingItemOptionId!!, detail.campaignId!!)
        AppRun.settleFrames()
        assertEquals("已投票", ShadowToast.getTextOfLatestToast())
        assertEquals(1, TestApi.server.voteCount("ww_vote", 9001))
        assertTrue(voting(map).votingStatusFlow.value.isVotingItemOptionIdVoted("ww_vote", 9001))

        // a second vote for the same restaurant is refused by the campaign, and the count stays
        voting(map).submitVote(9001, "ww_vote")
        AppRun.settleFrames()
        assertEquals("投票失敗", ShadowToast.getTextOfLatestToast())
        assertEquals(1, TestApi.server.voteCount("ww_vote", 9001))
    }

    @Test
    fun signedOutTheVoteInvitesToSignInAndCountsNothing() {
        val map = openRestaurant(1)
        val detail = map.mapViewModel.navigationEvents.value!!
        voting(map).onClickVotingButton(detail.votingItemOptionId!!, detail.campaignId!!)
        AppRun.settleFrames()
        // The invitation dialog is found by its class's simple name as its tag.
        assertNotNull(map.supportFragmentManager.findFragmentByTag(LoginInvitationDialog::class.java.simpleName))
        assertEquals(0, TestApi.server.voteCount("ww_vote", 9002))
    }

    @Test
    fun cRestaurantOfAClustersListOpensItsSheet() {
        val map = openCampaign()
        val pin = ClusterItemWrapper(map.mapViewModel.pinsFlow.value[2]).toClusterItem()
        // A cluster of one pin still opens the list, with a single row.
        map.mapViewModel.onClusterClick(StaticCluster<MapCampaignClusterItem>(pin.position).apply { add(pin) })
        AppRun.settleFrames()
        val row = map.mapViewModel.restaurantListFlow.value!!.single()
        assertEquals("源記甜品", row.title)

        // The returned action is run in the screen's scope.
        map.lifecycleScope.launch { map.mapViewModel.onClickRestaurantListItem(0, row)() }
        AppRun.settleFrames()
        assertEquals("源記甜品", map.mapViewModel.navigationEvents.value!!.title)
        // The stack holds the newest sheet first: the detail over the list it came from, over the
        // banner.
        assertEquals(listOf(MapBottomSheetType.Detail, MapBottomSheetType.RestaurantList, MapBottomSheetType.Banner), map.mapViewModel._bottomSheetStack)
        assertEquals(MapBottomSheetType.Detail, map.mapViewModel.bottomSheetType.value)
    }

    @Test
    fun dRelatedArticleOfARestaurantOpensTheReader() {
        val map = openRestaurant(0)
        val article = map.mapViewModel.navigationEvents.value!!.relatedArticleList!!.single()
        map.lifecycleScope.launch { map.mapViewModel.onClickRelatedArticleItem(article)() }
        AppRun.settle()
        // Drains every recorded start and keeps the last, so the starts from opening the campaign
        // are skipped.
        val reader = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
        assertEquals(NewsDetailActivity::class.java.name, reader.component!!.className)
        assertEquals("2003", reader.getStringExtra("detail_share_id"))
    }

    /**
     * Runs first: Compose's main dispatcher and snapshot observer are set up once per sandbox, on the first test's
     * choreographer, so in a later test of this class the screen never recomposes.
     */
    @Test
    fun aBannerShowsTheCampaignAndAChipOpensItsListOfRestaurantsUntilClosed() {
        val map = openCampaign()
        // the banner: the cover's caption and description, and the chips of the campaign's lists
        val banner = listOf("全港食府大搜查", "投選你最愛的餐廳", "人氣茶餐廳", "甜品店")
        shows(map) { it.containsAll(banner) }

        // a chip's tap puts its list's sheet in the banner's place: the list's description and its restaurants only
        tap(map, "人氣茶餐廳")
        // Taken from the list's description on, so the map's pin rows, listed first, cannot match.
        val sheet = shows(map) { "港式經典" in it }.dropWhile { it != "港式經典" }
        assertTrue(sheet.containsAll(listOf("華記冰室", "蘭芳園")))
        assertFalse(sheet.any { it in listOf("源記甜品", "全港食府大搜查", "甜品店") })
        assertEquals(listOf(MapBottomSheetType.CategoryList, MapBottomSheetType.Banner), map.mapViewModel._bottomSheetStack)

        tap(map, "關閉")
        // Waits for the banner to come back; the list's description must then be gone.
        assertFalse("港式經典" in shows(map) { it.containsAll(banner) })
        assertEquals(listOf(MapBottomSheetType.Banner), map.mapViewModel._bottomSheetStack)
    }

    /** The screen's texts and descriptions in layout order (the map's pin rows, then the sheet's), once they hold what is awaited. */
    private fun shows(map: MapCoreActivity, awaited: (List<String>) -> Boolean): List<String> {
        // Up to 100 single frames, then fails showing what was on screen.
        repeat(100) {
            val texts = nodes(map).flatMap { it.second }
            if (awaited(texts)) return texts
            AppRun.settleFrames(1)
        }
        throw AssertionError("the screen shows ${nodes(map).flatMap { it.second }}")
    }

    /** The screen's Compose semantics: each node with its texts and descriptions. */
    private fun nodes(map: MapCoreActivity): List<Pair<SemanticsNode, List<String>>> {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        // The window holds one Compose root. The unmerged tree keeps each text on its own node, so
        // tap() can climb from it.
        val root = views(map.window.decorView).filterIsInstance<ViewRootForTest>().single().semanticsOwner.unmergedRootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root).map { node ->
            node to (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        }
    }

    /** Taps the nearest clickable node holding the text, as a finger would. */
    private fun tap(map: MapCoreActivity, text: String) {
        var node: SemanticsNode? = nodes(map).first { text in it.second }.first
        // The node holding the text may not take clicks, so climb to the nearest ancestor that
        // does.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Five frames for the sheet to recompose.
        AppRun.settleFrames(5)
    }

    /** The screen's voting view model (its viewModels() instance). */
    private fun voting(map: MapCoreActivity) = ViewModelProvider(map)[MapCampaignVotingViewModel::class.java]

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
