package com.google.maps.android.compose

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup

// View group that neither lays out nor draws its children.
class d1_2(context: Context) : ViewGroup(context) {

    /**
     * Children are never positioned, and nothing is drawn for them below.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
    public override fun dispatchDraw(canvas: Canvas) { }
}
