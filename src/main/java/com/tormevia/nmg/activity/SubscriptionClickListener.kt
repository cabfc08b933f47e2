/*
 * Handles clicks on SubscriptionActivity views, with mode choosing the action: mode 0 closes the
 * activity, mode 1 tracks a confirmation popup page view for a current subscription, and the
 * remaining modes select a plan in the view model.
 */
package com.tormevia.nmg.activity

import android.view.View
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.TrackingManager

class SubscriptionClickListener(val activity: SubscriptionActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Only an active, unexpired subscription shows the confirmation popup
                if (NmgApplication.getInstance().billingLifecycle!!.subscription.token != null) {
                    val token = NmgApplication.getInstance().billingLifecycle!!.subscription.token!!
                    // expiryTime is compared in epoch seconds: with expiryTime 5000 and a clock of
                    // 4,999,000 ms, 5000 > 4999 and the page view is tracked.
                    if (token.length > 0 &&
                        NmgApplication.getInstance().billingLifecycle!!.subscription.expiryTime > System.currentTimeMillis() / 1000
                    ) {
                        TrackingManager.instance.trackPageView(
                            "/emag_confirmation_popup",
                            "",
                            null
                        )
                    }
                }
            }

            2 -> {
                // Modes 2, 3 and any other value select the plan at index 0, 1 and 2 respectively.
                activity.viewModel.selectIndex(0)
            }

            3 -> {
                activity.viewModel.selectIndex(1)
            }

            else -> {
                activity.viewModel.selectIndex(2)
            }
        }
    }
}
