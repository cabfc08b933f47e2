/*
 * Dialog button handler that opens a stored URL in an external app through a VIEW intent when
 * clicked.
 */
package com.tormevia.nmg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public final class SplashOpenUrlListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String url;
    public SplashOpenUrlListener(String url, SplashActivity splashActivity) {
        this.url = url;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int value = SplashActivity.initialFlag;
        String url = this.url;
        // Only http or https URLs pass isNetworkUrl; for anything else the click does nothing
        // here, and the dialog's own behaviour stays as it is.
        if (URLUtil.isNetworkUrl(url)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.activity.startActivity(intent);
        }
    }
}
