/*
 * Handles clicks in PaidZoneFragment according to kind. Kind 0 opens
 * PaidZoneSubscribeTipsActivity. Any other kind logs a "mag_subscribe" page event and then opens
 * the subscription screen.
 */
package com.tormevia.nmg.fragment

import android.content.Intent
import android.view.View
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.activity.openSubscription
import com.tormevia.nmg.activity.PaidZoneSubscribeTipsActivity

/**
 * The kind is fixed when the listener is built, so each instance always performs the same action.
 */
class ClickListener(
    val fragment: PaidZoneFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val m = fragment
        when (kind) {
            0 -> m.startActivity(Intent(m.requireActivity(), PaidZoneSubscribeTipsActivity::class.java))
            else -> {
                TrackingManager.instance.sendPageEvent("mag_subscribe", null, m)
                openSubscription(m.requireContext(), false)
            }
        }
    }
}
