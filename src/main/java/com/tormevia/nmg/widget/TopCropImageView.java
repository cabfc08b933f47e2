/*
 * Image view that scales its drawable by the padded width ratio with a matrix and no offset, so
 * the image is pinned to the top and extra height is cut off at the bottom. Scaling is redone on
 * each frame change and layout pass.
 */
package com.tormevia.nmg.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context) {
        super(context);
        configureScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureScaleType();
    }

    public final void configureScaleType() {
        // setImageMatrix only takes effect under the MATRIX scale type, so every constructor sets
        // it.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void scaleImageToWidth() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        Matrix matrix = getImageMatrix();

        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Example: a 1000x800 drawable in a 1080x608 view gives 608000, not above 864000, so the
        // scale is 1.08 and the image is 864 px tall, with 256 px cropped below.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            return; // scaled to the view's width, the image would not cover its height
        }

        float scaleFactor = (float) viewWidth / (float) drawableWidth;
        matrix.setScale(scaleFactor, scaleFactor);
        setImageMatrix(matrix);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scaleImageToWidth();
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so it reads the previous size; the following onLayout
        // rescales with the new one.
        scaleImageToWidth();
        return super.setFrame(l, t, r, b);
    }
}
