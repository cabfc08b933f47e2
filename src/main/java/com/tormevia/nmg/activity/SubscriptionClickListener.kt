package com.tormevia.nmg.activity

import android.view.View
import androidx.appcompat.widget.g4_2
import core.AppContainer

class SubscriptionClickListener(val activity: SubscriptionActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // Only an active, unexpired subscription shows the confirmation popup
                if (AppContainer.getInstance().subscription.token != null) {
                    val token = AppContainer.getInstance().subscription.token!!
                    if (token.length > 0 &&
                        AppContainer.getInstance().subscription.expiryTime > System.currentTimeMillis() / 1000
                    ) {
                        g4_2.instance.w(
                            null,
                            "/emag_confirmation_popup",
                            ""
                        )
                    }
                }
            }

            2 -> {
                // Modes 2, 3 and any other value set the retry count to 0, 1 and 2 respectively.
                activity.viewModel.retryCount.k(0)
            }

            3 -> {
                activity.viewModel.retryCount.k(1)
            }

            else -> {
                activity.viewModel.retryCount.k(2)
            }
        }
    }
}
