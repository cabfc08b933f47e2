/*
 * Dialog button handler that, when clicked, posts an update dialog built from the stored title,
 * message and URL, and also opens that URL externally when it is a web address.
 */
package com.tormevia.nmg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public final class SplashUrlDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final String message;
    public final String title;
    public final String url;
    public SplashUrlDialogListener(SplashActivity splashActivity, String message, String title, String url) {
        this.activity = splashActivity;
        this.message = message;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int value = SplashActivity.initialFlag;
        SplashActivity splashActivity = this.activity;
        String url = this.url;
        // The dialog task is queued through runOnUiThread with mode 1; because click callbacks
        // already run on the UI thread, it runs at once, before the intent below starts.
        splashActivity.runOnUiThread(new UpdateDialogTask(splashActivity, this.message, this.title, url, 1));
        // A URL that is not http or https still gets the dialog but no external launch.
        if (URLUtil.isNetworkUrl(url)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            splashActivity.startActivity(intent);
        }
    }
}
