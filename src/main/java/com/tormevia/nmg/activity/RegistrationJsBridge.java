/*
 * JavaScript interface for a web view page that exposes two methods the page script can call to
 * report how registration ended.
 */
package com.tormevia.nmg.activity;

import android.webkit.JavascriptInterface;

public final class RegistrationJsBridge {
    public final WebViewActivity activity;
    public RegistrationJsBridge(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @JavascriptInterface
    public final void nmgone_registration_completed() {
        WebViewActivity webViewActivity = this.activity;
        // JavascriptInterface calls arrive on a background thread, so the work is posted to the UI
        // thread; mode 3 sets result 1 before finishing, while mode 2 only finishes.
        webViewActivity.runOnUiThread(new WebViewResultRunnable(webViewActivity, 3));
    }

    @JavascriptInterface
    public final void nmgone_registration_failed() {
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.runOnUiThread(new WebViewResultRunnable(webViewActivity, 2));
    }
}
