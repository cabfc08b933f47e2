package com.tormevia.nmg.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.d_2

/**
 * Type 0 handles focus on the edit text itself. Any other type passes gained focus on to the edit
 * text.
 */
class FocusChangeListener(val inputView: CommonTextInputView, val type: Int) :  View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when(type) {
            0->{
                with(inputView) {
                    // The input block stays visible while focused or non-empty. When hintVisible,
                    // exactly one of binding.i and binding.h shows.
                    val show = hasFocus || !(binding.d as AppCompatEditText).text.isNullOrEmpty()
                    (binding.e as LinearLayoutCompat).visibility = if (show) View.VISIBLE else View.GONE
                    (binding.i as AppCompatTextView).visibility = if (show && hintVisible) View.VISIBLE else View.GONE
                    (binding.h as AppCompatTextView).visibility = if (!show && hintVisible) View.VISIBLE else View.GONE
                    // Show or hide the soft keyboard along with the focus
                    val editText = binding.d as AppCompatEditText
                    if (hasFocus) {
                        d_2.j(editText)
                    } else {
                        // The manager may be null, and then hiding the keyboard is skipped.
                        val manager = d_2.b().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        manager?.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                }
            }else->{
                // Only gaining focus is passed on. Losing focus does nothing here.
                if(hasFocus) {
                    with(inputView) {
                        (binding.d as AppCompatEditText).requestFocus()
                    }
                }
            }
        }

    }

}
