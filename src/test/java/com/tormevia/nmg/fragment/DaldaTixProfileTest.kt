/*
 * Walks one path through the running app: launch from the launcher, hand the app a product deep
 * link, and open the product screen. It then taps the first entry of the comments row to reach a
 * member's profile, taps a review's avatar, and checks the review dialog. Looper and frames are
 * paused, so every step is followed by AppRun.settleFrames. The row and text helpers are borrowed
 * from DaldaTixTest.
 */
package com.tormevia.nmg.fragment

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DaldatixMemberReviewBinding
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.daldatix.DaldatixMemberProfileActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/** A member's review, tapped on the member's profile, opens in the review dialog; from the app's start against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DaldaTixProfileTest {

    /**
     * Pausing choreographer frames before each test means frames advance only when
     * AppRun.settleFrames runs.
     */
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun aReviewTappedOnTheMembersProfileShowsInTheReviewDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        AppRun.settleFrames()
        NmgApplication.handleDeepUrl("nmg://daldatix/product/hydra-serum")
        AppRun.settleFrames()
        // handleDeepUrl may start other screens first, so started intents are drained until the
        // product detail one appears. first throws if the sequence runs out without a match.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DaldatixProductDetailActivity::class.java.name }
        val product = AppRun.launch(started).also { AppRun.settleFrames() }
        // View type 30 of the product list holds member comments in a nested RecyclerView;
        // DaldaTixTest.row scrolls to that row and lays it out before the nested list is read.
        val comments = DaldaTixTest.row(product.findViewById(R.id.recyclerView), 30).findViewById<RecyclerView>(R.id.recycler_view)
        comments.getChildAt(0).performClick()
        // Tapping the first comment is expected to start the member profile, and the launched
        // activity is cast to that type.
        val member = AppRun.launch(shadowOf(product).nextStartedActivity).also { AppRun.settleFrames() } as DaldatixMemberProfileActivity

        // View type 0 of the member's list is taken as the first review row.
        val review = DaldaTixTest.row(member.mBinding.recyclerView as RecyclerView, 0)
        assertEquals("舉報", review.findViewById<TextView>(R.id.expandButton).text.toString())
        // The avatar is reached through the row's data binding; a click on it opens the dialog,
        // which is then looked up by its fragment tag.
        DataBindingUtil.getBinding<DaldatixMemberReviewBinding>(review)!!.mAvatarImage.performClick()
        AppRun.settleFrames()
        val dialog = member.supportFragmentManager.findFragmentByTag("MemberReviewDetailDialog") as DialogFragment
        // containsAll checks that the texts are present, in any order, anywhere under the dialog's
        // view.
        assertTrue(DaldaTixTest.texts(dialog.requireView()).containsAll(listOf("很滋潤 1", "阿明的評價 1", "2026-12-01", "阿明")))
    }

    companion object {
        /**
         * Reads TestApi.server once for the class, so its first-access setup is done before the
         * test runs.
         */
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
