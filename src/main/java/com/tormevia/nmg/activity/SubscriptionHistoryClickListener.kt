package com.tormevia.nmg.activity

import android.view.View
import androidx.appcompat.widget.g4_2

class SubscriptionHistoryClickListener(private val activity: SubscriptionHistoryActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 logs the subscribe event, then opens the subscription screen; any other kind
        // closes this screen.
        when (kind) {
            0 -> {
                g4_2.instance.q("mag_subscribe", null, activity)
                ActivityNavigator.openSubscription(activity, true)
            }
            else -> activity.finish()
        }
    }
}
