/*
 * Screen with an empty path and link and no listeners or view setup beyond its layout; its only
 * behaviour is restyling the system bars on every resume.
 */
package com.tormevia.nmg.activity;

import androidx.core.content.ContextCompat;

import hk.gotrip.mobileapp.R;

public final class NotificationListActivity extends BaseActivity {
    @Override
    public final String getScreenPath() {
        return "";
    }

    @Override
    public final String getLink() {
        return "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        int colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        // As an ARGB int, -1 is opaque white, so the flag is true only when the primary color is
        // pure white, and it is passed along with the color.
        boolean isWhite = ContextCompat.getColor(this, R.color.colorPrimary) == -1;
        applySystemBarStyle(colorPrimary, isWhite);
    }
}
