/*
 * An edit text that swaps its rounded background drawable based on text length at every change,
 * while keeping the padding it had at construction.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import hk.gotrip.mobileapp.R

class CommonInputCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs) {

    init {
        // Padding is captured so it can be restored after the background changes
        val l = paddingLeft
        val t = paddingTop
        val r = paddingRight
        val b = paddingBottom

        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Lengths 0 and 1 pick the select background and lengths 2 and 3 the normal
                    // one. Longer text keeps the current background, and null text matches neither
                    // range.
                    if (s?.length in 0..1) {
                        setBackgroundResource(R.drawable.shape_rounded_common_length_two_select)
                    } else if (s?.length in 2..3) {
                        setBackgroundResource(R.drawable.shape_rounded_common_length_two_normal)
                    }
                    // Runs after either branch, even when no background was set.
                    setPadding(l, t, r, b)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
    }
}
