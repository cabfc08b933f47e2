/*
 * Orientation listener that permits automatic rotation unconditionally, whatever context it is
 * built with.
 */
package com.tormevia.nmg.widget;

import android.content.Context;

import com.tormevia.nmg.utils.ScreenOrientationListener;

public final class AllowAllWebChromeClient extends ScreenOrientationListener {
    @Override
    public final boolean canAutoRotate() {
        return true;
    }

    public AllowAllWebChromeClient(Context context) {
        super(context);
    }
}
