/*
 * A text view that, at draw time, cuts its text to what fits in maxLines and appends three dots.
 * It swaps in a reused builder before the parent draws.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

internal class EllipsizeTextView : AppCompatTextView {
    /**
     * Holds the last truncated text, so onDraw can tell its own output apart and not cut it again.
     */
    private var ellipsizedText: SpannableStringBuilder? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onDraw(canvas: Canvas) {
        if (layout.lineCount >= maxLines) {
            val fullText = text
            val endOfLastLine = layout.getLineVisibleEnd(maxLines - 1)
            // Needs at least 3 visible characters on the last line and some hidden text after
            // them. For example, 40 visible of 100 characters gives the first 37 plus "...".
            if (endOfLastLine >= 3 && fullText.length > endOfLastLine &&
                fullText.toString() != ellipsizedText?.toString()
            ) {
                ellipsizedText?.clear() ?: run {
                    ellipsizedText = SpannableStringBuilder()
                }

                ellipsizedText!!.append(
                    fullText.subSequence(0, endOfLastLine - 3)
                )
                    .append("...")

                // Setting text triggers another layout and draw. That pass finds the text equal to
                // the builder and draws it unchanged.
                text = ellipsizedText
            }
        }
        super.onDraw(canvas)
    }
}
