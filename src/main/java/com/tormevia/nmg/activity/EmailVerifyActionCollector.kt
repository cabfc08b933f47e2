/*
 * Turns each emission of a Unit flow into one fixed navigation action, chosen by caseIndex when
 * the collector is built. The actions are going back, opening MainActivity and finishing the
 * verification screen, or showing a dialog saying the code was resent. The emitted value is
 * ignored, so every emission repeats the same action.
 */
package com.tormevia.nmg.activity

import android.app.Activity
import android.content.Intent
import hk.gotrip.mobileapp.R
import com.tormevia.nmg.activity.dialog.MessageDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class EmailVerifyActionCollector(
    val activity: EmailInputVerificationCodeActivity,
    val caseIndex: Int,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Index 1 and every index other than 0 and 2 run identical code.
        when (caseIndex) {
            0 -> activity.onBackPressed()
            1 -> with(activity) {
                // navigator.b is cast to EmailInputVerificationCodeActivity, so this throws
                // ClassCastException if it holds any other type.
                val host: Activity = navigator.b as EmailInputVerificationCodeActivity
                host.startActivity(
                    Intent(
                        host,
                        MainActivity::class.java
                    )
                )
                (navigator.b as EmailInputVerificationCodeActivity).finish()
            }
            2 -> with(activity) {
                // The dialog is added under the tag "StatusCenterDialog" in the activity's support
                // fragment manager.
                val str = this@with.getString(R.string.verification_has_been_resent)
                MessageDialogFragment(str).show(
                    this@with.getSupportFragmentManager(),
                    "StatusCenterDialog"
                )
            }
            else -> with(activity) {
                val host: Activity = navigator.b as EmailInputVerificationCodeActivity
                host.startActivity(
                    Intent(
                        host,
                        MainActivity::class.java
                    )
                )
                (navigator.b as EmailInputVerificationCodeActivity).finish()
            }
        }
    }
}
