/*
 * Enables the confirm button only while both the email and password fields are non-empty. Only
 * afterTextChanged does any work. Text is not trimmed here, so spaces alone enable the button,
 * though ActivityClickListener's trim check then rejects them.
 */
package com.tormevia.nmg.activity.account

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.tormevia.nmg.widget.CommonTextInputView

class InputWatcher(val activity: AccountDeletionVerifyActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Both fields are read instead of s, so the result is the same whichever field changed.
        val activity = this.activity
        (activity.binding.btnConfirm as TextView).isEnabled =
            !((activity.binding.inputEmail as CommonTextInputView).text.isNullOrEmpty()
                    || (activity.binding.inputPassword as CommonTextInputView).text.isNullOrEmpty())

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
