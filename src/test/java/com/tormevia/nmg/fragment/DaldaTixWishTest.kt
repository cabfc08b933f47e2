/*
 * Drives one wish flow from the launcher under Robolectric with frames paused. The app starts,
 * switches to the rbDaldaTix tab, opens a product page through a deep link, then taps the product
 * row's join button several times. The first tap, made as a guest, starts LoginActivity. After
 * signing in, a tap raises the "alert" dialog, and confirming it still leaves user 1001 with no
 * wished products on the server. One more tap records product 501 and leaves the button disabled.
 */
package com.tormevia.nmg.fragment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.LoginActivity
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.daldatix.DaldatixProductDetailActivity
import com.tormevia.nmg.activity.dialog.ActionDialogFragment
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A product's wish for a trial, from the app's start against the API stand-in. A class of its own: the app's API
 * clients are made once a JVM, over the first test's application, whose stored sign-in they send.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DaldaTixWishTest {

    @Test
    fun aProductsWishAsksToSignInThenToLetDaldaTixUseTheAccountThenIsSubmitted() {
        // With the choreographer paused, frame callbacks run only when the looper clock is
        // advanced, here by AppRun.settleFrames(20) after each step.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val main = AppRun.launch(AppRun.startFromLauncher(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        AppRun.settleFrames(20)
        main.findViewById<View>(R.id.rbDaldaTix).performClick()
        AppRun.settleFrames(20)
        NmgApplication.handleDeepUrl("nmg://daldatix/product/hydra-serum")
        AppRun.settleFrames(20)
        // handleDeepUrl returns no activity, so the application's started intents are drained
        // until the one for DaldatixProductDetailActivity. The sequence stops at the first null,
        // so first throws if no such intent was started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DaldatixProductDetailActivity::class.java.name }
        val product = AppRun.launch(opened) as DaldatixProductDetailActivity
        AppRun.settleFrames(20)
        val list = product.mBinding.recyclerView

        // As a guest, the join tap starts LoginActivity instead of wishing.
        join(list).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(product).nextStartedActivity.component?.className)

        AppRun.signIn("amy@example.com", "amy-pass-1")
        join(list).performClick()
        AppRun.settleFrames(20)
        // After sign-in the same tap shows a fragment tagged "alert". The cast throws if that tag
        // holds anything but an ActionDialogFragment.
        val alert = product.supportFragmentManager.findFragmentByTag("alert") as ActionDialogFragment
        alert.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        AppRun.settleFrames(20)
        // Confirming the dialog alone records no wish for user 1001. Only the join tap that
        // follows does.
        assertTrue(TestApi.server.wishedProducts(1001).isEmpty())
        join(list).performClick()
        AppRun.settleFrames(20)
        assertEquals(setOf(501), TestApi.server.wishedProducts(1001))
        // Text and enabled state are compared as one pair, so a failure shows both. Each join call
        // scrolls, lays out again and reads the current holder.
        assertEquals("已提交" to false, join(list).text.toString() to join(list).isEnabled)
    }

    /** The product row's join button, the row scrolled into view and laid out. */
    private fun join(list: RecyclerView): Button {
        // Picks the first adapter position whose view type is 28. first throws if no row has it,
        // and the adapter must already be set.
        val position = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 28 }
        list.scrollToPosition(position)
        // The list is measured and laid out at exactly 1080 by 1920 so the scrolled-to row gets a
        // bound holder. Without it, findViewHolderForAdapterPosition can return null and the !!
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.btnJoin)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            // Touches TestApi.server before any test, so it exists before the app sends its first
            // request.
            TestApi.server
        }
    }
}
