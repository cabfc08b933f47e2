/*
 * Turns a view into a marker image. It inflates the map utility text bubble, and callers can swap
 * in their own content inside its rotation layout. It then measures, lays out and draws the whole
 * container into a new transparent bitmap, so each render shows the views as they are at that
 * moment.
 */
package com.tormevia.nmg.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.maps.android.ui.RotationLayout
import hk.gotrip.mobileapp.R

class ClusterBubble(context: MapSearchActivity) {

    val container: ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null) as ViewGroup

    val rotationLayout: RotationLayout = container.getChildAt(0) as RotationLayout
    var textView: TextView? = rotationLayout.findViewById<View>(R.id.amu_text) as TextView

    var customView: View? = null

    init {
        // The dark text style is applied only to the layout's original text view; a text view
        // found after setContent keeps its own style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            textView?.setTextAppearance(R.style.amu_Bubble_TextAppearance_Dark)
        else
            textView?.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark)
    }

    fun setContent(view: View) {
        rotationLayout.removeAllViews()
        rotationLayout.addView(view)
        customView = view
        // This is null when the new content has no amu_text view of TextView type, so callers that
        // set text through it skip the assignment silently.
        textView = rotationLayout.findViewById<View>(R.id.amu_text) as? TextView
    }

    fun renderToBitmap(): Bitmap {
        // UNSPECIFIED lets the container take its full wanted size. A measured width or height of
        // zero would make createBitmap throw.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container.measure(measureSpec, measureSpec)

        val measuredWidth = container.measuredWidth
        val measuredHeight = container.measuredHeight

        container.layout(0, 0, measuredWidth, measuredHeight)

        val r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        r.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(r)
        container.draw(canvas)
        return r
    }
}
