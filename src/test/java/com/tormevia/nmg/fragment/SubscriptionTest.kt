package com.tormevia.nmg.fragment

import com.tormevia.nmg.AppRun.clickable
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.AppRun.find
import com.tormevia.nmg.AppRun.texts
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.newsdetail.NewsDetailActivity
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.viewmodel.BillingClientLifecycle
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * Subscribing: the store's answer to a purchase, handed to the billing client's listener as Play billing does (the
 * store itself answers nothing here), goes to the server; what the server keeps decides the paid zone and the
 * member-only article. One test a class: the app's HTTP client keeps the first application it met.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun aPurchaseIsKeptOnlyForAPlanTheServerSellsAndThenUnlocksThePaidZoneAndTheMemberArticle() {
        AppRun.signIn("amy@example.com", "amy-pass-1")
        val main = openPaidZone()
        // Held across both purchases: the later check expects this same view to hide, so the tab
        // must update in place rather than be rebuilt.
        val panel = main.findViewById<View>(R.id.subscribe)
        // signed in, with nothing bought: the panel offers the subscription and the member article stays locked
        assertEquals(View.VISIBLE, panel.visibility)
        assertTrue(memberArticle(main).contains(main.getString(R.string.title_member_exclusive)))

        val billing = NmgApplication.getInstance().billingLifecycle!!
        // A plan the server does not sell: the upload fails, no token is kept and the panel stays.
        purchase("nmg.emag.lifetime", "amy-token-0")
        AppRun.settleFrames()
        assertNull(billing.subscription.token)
        assertEquals(BillingClientLifecycle.PurchaseCallbackState.UPLOADING_FAILED, billing.pendingActions.value)
        assertEquals(View.VISIBLE, panel.visibility)

        purchase("nmg.emag.monthly", "amy-token-1")
        AppRun.settleFrames()
        assertEquals("amy-token-1", billing.subscription.token)
        assertEquals(BillingClientLifecycle.PurchaseCallbackState.UPLOADING_SUCCESS, billing.pendingActions.value)
        // the tab heard of the subscription and asked again: the panel is gone, the article opens in full
        assertEquals(View.GONE, panel.visibility)
        val shown = memberArticle(main)
        assertTrue(shown.contains("第三位：只有會員看到。"))
        assertFalse(shown.contains(main.getString(R.string.title_member_exclusive)))
    }

    private fun openPaidZone(): MainActivity {
        // Clearing the first-install flag puts the main screen past the guide.
        AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rbPaidZone).performClick()
        AppRun.settleFrames()
        return main
    }

    private fun memberArticle(main: MainActivity): List<String> {
        clickable(find(main.window.decorView) { it is TextView && it.text.toString() == "會員專享：年度食府名單" }!!).performClick()
        // Robolectric only records the started intent; the reader is built from it by hand.
        val reader = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppRun.settleFrames()
        return texts(reader.window.decorView)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }

        /** The store's answer to a purchase, handed to the billing client's listener as Play billing does. */
        fun purchase(productId: String, token: String) {
            // The token also names the order, so each purchase carries its own orderId.
            val json = """{"orderId":"GPA.$token","packageName":"hk.gotrip.mobileapp","productId":"$productId",""" +
                """"purchaseTime":1765600000000,"purchaseState":0,"purchaseToken":"$token","acknowledged":false}"""
            NmgApplication.getInstance().billingLifecycle!!.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                listOf(Purchase(json, "signature")))
        }

        /** The main screen of a signed-in user past the guide, who has just bought the given plan. */
        fun subscriber(email: String, password: String, token: String): MainActivity {
            AppRun.signIn(email, password)
            AppPreferences(RuntimeEnvironment.getApplication()).firstInstallFlag = false
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            purchase("nmg.emag.yearly", token)
            AppRun.settleFrames()
            return main
        }
    }
}
