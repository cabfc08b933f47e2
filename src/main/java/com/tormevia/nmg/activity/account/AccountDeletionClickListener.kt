/*
 * Handles clicks for both buttons of the deletion screen. Mode 0 closes the screen, and any other
 * mode records a tracking event and opens AccountDeletionVerifyActivity.
 */
package com.tormevia.nmg.activity.account

import android.content.Intent
import android.view.View

import com.tormevia.nmg.utils.TrackingManager

class AccountDeletionClickListener(
    val activity: AccountDeletionActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity: AccountDeletionActivity = this.activity
        when (mode) {
            0 -> {
                activity.finish()
            }

            else -> {
                // The event is sent before the verification screen is started.
                TrackingManager.instance.sendPageEvent("account_delete_btn_click", null, activity)
                activity.startActivity(Intent(activity, AccountDeletionVerifyActivity::class.java))
            }
        }
    }
}
