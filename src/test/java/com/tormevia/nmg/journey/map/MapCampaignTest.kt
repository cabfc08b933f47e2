package com.tormevia.nmg.journey.map

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.journey.campaign.dialog.LoginInvitationDialog
import com.tormevia.nmg.journey.map.core.ClusterItemWrapper
import com.tormevia.nmg.journey.map.core.MapCoreActivity
import com.tormevia.nmg.journey.map.voting.MapCampaignVotingViewModel
import com.tormevia.nmg.journey.map.voting.datatype.isVotingItemOptionIdVoted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The food-map campaign opened by its link from the launcher, against the API stand-in's campaign and votes. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MapCampaignTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    /** The campaign screen from the link nmg://damaps, with a restaurant's sheet open. */
    private fun openRestaurant(index: Int): MapCoreActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("nmg://damaps"))
        val (_, opened) = AppRun.landing(AppRun.startFromLauncher(launcher))
        assertEquals(MapCoreActivity::class.java.name, opened!!.component!!.className)
        val map = AppRun.launch(opened) as MapCoreActivity
        AppRun.settleFrames()
        val pins = map.mapViewModel.pinsFlow.value
        assertEquals(listOf("華記冰室", "蘭芳園", "源記甜品"), pins.map { it.title })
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
        assertNotNull(map.supportFragmentManager.findFragmentByTag(LoginInvitationDialog::class.java.simpleName))
        assertEquals(0, TestApi.server.voteCount("ww_vote", 9002))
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
