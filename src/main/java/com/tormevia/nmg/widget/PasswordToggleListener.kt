/*
 * Toggles password visibility for a CommonTextInputView's edit text from a checkable button, then
 * refreshes the view's background.
 */
package com.tormevia.nmg.widget

import android.text.InputType
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatEditText

class PasswordToggleListener(val inputView: CommonTextInputView) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        with(inputView) {
            val editText = binding.edtInput
            // Switch between hidden password text and plain text
            val inputTypePasswordFlag = editText.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0
            editText.inputType = (if (inputTypePasswordFlag) 0 else InputType.TYPE_TEXT_VARIATION_PASSWORD) or InputType.TYPE_CLASS_TEXT
            refreshBackground()
        }
    }
}
