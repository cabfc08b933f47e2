/*
 * Reacts to focus changes for a text input view in one of two roles set by type. With 0 it listens
 * on the edit text itself and keeps the input block, the hint labels and the soft keyboard in step
 * with its focus. With any other type it forwards focus gained by another view to the edit text.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils

class FocusChangeListener(val inputView: CommonTextInputView, val type: Int) :  View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(type) {
            0->{
                with(inputView) {
                    // The input block stays visible while focused or non-empty. When hintVisible,
                    // exactly one of tvHintOnFocus and tvHint shows.
                    val show = hasFocus || !binding.edtInput.text.isNullOrEmpty()
                    // For example, losing focus with text "abc" still gives show = true, so the
                    // block stays visible and, with hintVisible, tvHintOnFocus stays while tvHint
                    // hides; losing focus while empty swaps the two labels.
                    binding.layoutInput.visibility = if (show) View.VISIBLE else View.GONE
                    binding.tvHintOnFocus.visibility = if (show && hintVisible) View.VISIBLE else View.GONE
                    binding.tvHint.visibility = if (!show && hintVisible) View.VISIBLE else View.GONE
                    // Show or hide the soft keyboard along with the focus
                    val editText = binding.edtInput
                    if (hasFocus) {
                        KeyboardUtils.showSoftInput(editText)
                    } else {
                        // Hiding goes through the InputMethodManager with the edit text's window
                        // token, and a null manager skips it.
                        val manager = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        manager?.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                }
            }else->{
                // Losing focus does nothing here; only a gain is passed on.
                if(hasFocus) {
                    with(inputView) {
                        binding.edtInput.requestFocus()
                    }
                }
            }
        }

    }

}
