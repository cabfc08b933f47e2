/*
 * Handles download requests from a web view by opening the URL in an external app instead of
 * downloading it in place.
 */
package com.tormevia.nmg.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import kotlin.text.StringsKt;

public final class WebViewDownloadListener implements DownloadListener {
    public final WebViewActivity activity;
    public WebViewDownloadListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        int value = WebViewActivity.DEFAULT_ZERO;
        Log.d("WebViewActivity", "DownloadListener: " + url);
        // inline image data is not handed to an external viewer
        if (url == null || url.length() == 0 || StringsKt.startsWith(url, "data:image", true)) {
            return;
        }
        // Only the URL is used; the user agent, disposition, MIME type and length are ignored, so
        // the receiving app decides how to handle the content.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("WebViewActivity", "DownloadListener: no app to open " + url, e);
        }
    }
}
