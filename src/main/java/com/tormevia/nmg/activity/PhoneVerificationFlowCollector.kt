/*
 * Reacts to each Unit emitted by a flow on the phone validation screen, with the action code
 * choosing the effect. Code 0 goes back and passes "back_click" with the login path to g4_2.i.p.
 * Code 1 shows a dialog saying the verification was resent. Any other code opens MainActivity and
 * finishes the screen.
 */
package com.tormevia.nmg.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.g4_2
import com.tormevia.nmg.activity.dialog.MessageDialogFragment
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.FlowCollector

class PhoneVerificationFlowCollector(
    val activity: PhoneNumberValidationScreenActivity,
    val action: Int
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        when (action) {
            0 -> {
                activity.onBackPressed()
                g4_2.i.p(null, "back_click", "/my-account/login")
            }
            1 -> {
                val b = activity
                MessageDialogFragment(b.getString(R.string.verification_has_been_resent))
                    .show(b.supportFragmentManager, "StatusCenterDialog")
            }
            else -> {
                val h = activity.viewModel
                // The activity is taken from the view model and cast back. MainActivity is started
                // before finishing so that it replaces this screen.
                val a1: Activity = h.activity as PhoneNumberValidationScreenActivity
                a1.startActivity(Intent(a1, MainActivity::class.java))
                val h2 = activity.viewModel
                (h2.activity as PhoneNumberValidationScreenActivity).finish()
            }
        }
    }
}
