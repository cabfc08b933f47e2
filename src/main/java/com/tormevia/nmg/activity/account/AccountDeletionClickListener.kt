package com.tormevia.nmg.activity.account

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.g4_2

/**
 * Mode 0 closes the screen. Any other mode logs the click and opens the verification screen.
 */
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
                g4_2.i.q("account_delete_btn_click", null, activity)
                activity.startActivity(Intent(activity, AccountDeletionVerifyActivity::class.java))
            }
        }
    }
}
