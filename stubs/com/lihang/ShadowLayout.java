// Stand-in for the ShadowLayout UI library (not served by the registry): a plain FrameLayout with the called members.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }

    /** Hides or shows the shadow; this plain layout draws none, so nothing changes on screen. */
    public void setShadowHidden(boolean hidden) {
    }

    public void setShadowHiddenTop(boolean hidden) {
    }

    public void setCornerRadius(int radius) {
    }

    public void setShadowColor(int color) {
    }

    public void setShadowLimit(int limit) {
    }
}
