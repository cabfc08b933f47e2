/*
 * Serves the history screen's two buttons by kind. Kind 0 sends a mag_subscribe page event and
 * then calls openSubscription with true, and any other kind finishes the activity.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.tormevia.nmg.utils.TrackingManager

class SubscriptionHistoryClickListener(private val activity: SubscriptionHistoryActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                TrackingManager.instance.sendPageEvent("mag_subscribe", null, activity)
                openSubscription(activity, true)
            }
            else -> activity.finish()
        }
    }
}
