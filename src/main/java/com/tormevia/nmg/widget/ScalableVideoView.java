/*
 * VideoView that stores a DisplayMode and measures itself from its parent's measure specs alone,
 * without using the video's own dimensions.
 */
package com.tormevia.nmg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class ScalableVideoView extends VideoView {
    /**
     * Starts as ORIGINAL; setDisplayMode replaces it without requesting a new layout.
     */
    public DisplayMode displayMode = DisplayMode.ORIGINAL;

    public ScalableVideoView(final Context context) {
        super(context);
    }

    public ScalableVideoView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableVideoView(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With a 0 minimum, getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED; an EXACTLY 1080 width spec gives 1080.
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        if (this.displayMode != DisplayMode.ORIGINAL && this.displayMode != DisplayMode.FULL_SCREEN) {
            DisplayMode displayMode2 = DisplayMode.ORIGINAL;
        }
        setMeasuredDimension(width, height);
    }

    public void setDisplayMode(DisplayMode displayMode2) {
        this.displayMode = displayMode2;
    }

    public enum DisplayMode {
        ORIGINAL,
        FULL_SCREEN,
        ZOOM
    }
}
