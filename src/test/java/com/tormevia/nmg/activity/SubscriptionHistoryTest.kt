/*
 * Signs in a subscriber, opens the history from the settings tab, and checks the history screen's
 * adapter and first receipt row. The list must hold exactly a working-subscription header followed
 * by one normal receipt. The receipt's plan name and purchase date are read from the bound row.
 */
package com.tormevia.nmg.activity

import android.view.View
import android.widget.TextView
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.fragment.SubscriptionTest
import com.tormevia.nmg.model.subscrpition.HistoryWrapper
import com.tormevia.nmg.model.subscrpition.HistoryWrapperKt
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The purchase history, opened from the settings tab's row, lists the signed-in user's receipts the server kept. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionHistoryTest {

    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun theSettingsHistoryRowListsTheUsersReceipts() {
        val main = SubscriptionTest.subscriber("ben@example.com", "ben-pass-2", "ben-token-1")
        main.findViewById<View>(R.id.rbSetting).performClick()
        AppRun.settleFrames()
        main.findViewById<View>(R.id.rl_subscription_history).performClick()
        // The cast fails if the row started any other screen.
        val history = AppRun.launch(shadowOf(main).nextStartedActivity) as SubscriptionHistoryActivity
        AppRun.settleFrames()
        // the subscription in use heads the list, then each receipt with its plan and purchase date
        assertEquals(listOf(HistoryWrapperKt.SUBC_ITEM_HEADER_WORKING, HistoryWrapperKt.SUBC_ITEM_NORMAL), history.adapter.data.map { (it as HistoryWrapper).type })
        // Position 1 is the receipt after the header; the holder is null unless the settled frames
        // have laid the row out.
        val row = history.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("全年訂閱", row.findViewById<TextView>(R.id.name).text.toString())
        // The row shows the purchase day in Hong Kong time as dd/MM/yyyy, so a receipt the server
        // made during this run shows today's date.
        val today = LocalDate.now(ZoneId.of("Asia/Hong_Kong")).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        assertEquals(today, row.findViewById<TextView>(R.id.purchaseDate).text.toString())
        // With a receipt present, the empty view stays hidden.
        assertEquals(View.GONE, history.emptyView.visibility)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
