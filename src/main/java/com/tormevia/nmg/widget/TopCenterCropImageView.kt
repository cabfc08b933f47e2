/*
 * Scales its drawable by one factor so the image covers the whole padded area, relying on the
 * MATRIX scale type set by every constructor. The scale is recomputed before each frame change and
 * after each layout. Only a scale is set, with no translation, so the image stays anchored at the
 * content area's top-left and any overflow extends past the right or bottom edge.
 */
package com.tormevia.nmg.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCenterCropImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    fun applyTopCenterCrop() {
        val drawable = getDrawable() ?: return
        val m = getImageMatrix()

        val paddingX = getPaddingLeft() + getPaddingRight()
        val width = getWidth() - paddingX

        val paddingY = getPaddingTop() + getPaddingBottom()
        val height = getHeight() - paddingY

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // Aspect ratios are compared without division. For a 400×300 view and an 800×400 drawable,
        // 240000 > 160000, so scale = 300/400 = 0.75 and the image becomes 600×300, exactly
        // filling the height.
        val scale = if (intrinsicWidth * height > intrinsicHeight * width) {
            height / intrinsicHeight.toFloat()
        } else {
            width / intrinsicWidth.toFloat()
        }
        Log.d(
            "imageimage",
            "view: " + width + ", " + height + ", drawable: "
                    + intrinsicWidth + ", " + intrinsicHeight + ", scale: " + scale
        )
        m.setScale(scale, scale)
        setImageMatrix(m)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        this.applyTopCenterCrop()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // This call runs before super.setFrame, so it still sees the old size; onLayout runs the
        // crop again with the new size.
        this.applyTopCenterCrop()
        return super.setFrame(l, t, r, b)
    }
}
