/*
 * Routes one value to one of several screens, with kind choosing both how target is cast and what
 * the value means. Typed text goes to a view model, while a flag toggles a progress bar or the
 * subscribe buttons. target is typed as KeyEvent.Callback, which both activities and views
 * implement. A target of the wrong type for its kind throws ClassCastException.
 */
package com.tormevia.nmg.activity

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import cj.CallbackHolder

class UiUpdateCallback(private val target: KeyEvent.Callback, private val kind: Int) : CallbackHolder {

    override fun invoke(args: Any?): Any {
        when (kind) {
            // A null Editable becomes the string "null", since toString is called on the nullable
            // value.
            0 -> (target as EmailInputVerificationCodeActivity).viewModel.didInputVerificationCode(
                (args as Editable?).toString()
            )
            1 -> (target as ProgressBar).visibility = if (args as Boolean) View.VISIBLE else View.GONE
            2 -> {
                val isSubscribe = args as Boolean
                val tipsBinding = (target as PaidZoneSubscribeTipsActivity).binding
                // Exactly one of the two buttons shows: subscribe before subscribing, the other
                // after.
                tipsBinding.buttonSubscribe.isVisible = !isSubscribe
                tipsBinding.buttonHadSubscribe.isVisible = isSubscribe
            }
            3 -> (target as PhoneNumberValidationScreenActivity).viewModel.updateAuthenticationCode(
                (args as Editable?).toString()
            )
            else -> (target as UnverifiedEmailLoginActivity).viewModel.didInputEmailAddress(
                (args as Editable?).toString()
            )
        }
        return Unit
    }
}
