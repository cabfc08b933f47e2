/*
 * Makes a span of text clickable: a tap runs the given callback, and the span is drawn underlined
 * in the green_d1ff65 color.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hk.gotrip.mobileapp.R

class PromoSpanClickListener(val theCallback: () -> Unit, val theContext: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        theCallback.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.setColor(theContext.getResources().getColor(R.color.green_d1ff65))
        ds.isUnderlineText = true
    }
}
