/*
 * Collects flow values for the unverified email login screen and reacts by action code. Code 0
 * ignores the value, goes back and logs a back_click analytics event for the login path. Every
 * other code expects a Triple of two Strings and a Boolean. When that Boolean is true, it reports
 * the two Strings to the activity's listener as a verified email.
 */
package com.tormevia.nmg.activity

import androidx.appcompat.widget.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Triple

class UnverifiedLoginFlowCollector(val activity: UnverifiedEmailLoginActivity, val action: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
                AnalyticsTracker.instance.trackEvent(null, "back_click", "/my-account/login")
            }
            1 -> {
                // Precondition: the value must be a Triple whose third item is a Boolean and whose
                // first two are Strings; any other shape makes a cast throw ClassCastException.
                val result = value as Triple<*, *, *>
                when (result.third as Boolean) {
                    // A false flag emits nothing, so the screen stays as it is until a verified
                    // result arrives.
                    true -> activity.listener.onEmailVerified(result.first as String, result.second as String)
                    else -> {}
                }
            }
            else -> {
                val result = value as Triple<*, *, *>
                when (result.third as Boolean) {
                    true -> activity.listener.onEmailVerified(result.first as String, result.second as String)
                    else -> {}
                }
            }
        }
    }
}
