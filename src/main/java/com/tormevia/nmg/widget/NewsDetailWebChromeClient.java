/*
 * Orientation listener that allows automatic rotation only while the given NewsDetailView's
 * orientationMode is 0, reading the field on each check so changes apply at once.
 */
package com.tormevia.nmg.widget;

import android.content.Context;

import com.tormevia.nmg.utils.ScreenOrientationListener;

public final class NewsDetailWebChromeClient extends ScreenOrientationListener {
    public final NewsDetailView view;

    public NewsDetailWebChromeClient(Context context, NewsDetailView newsDetailView) {
        super(context);
        this.view = newsDetailView;
    }

    @Override
    public final boolean canAutoRotate() {
        return this.view.orientationMode == 0;
    }
}
