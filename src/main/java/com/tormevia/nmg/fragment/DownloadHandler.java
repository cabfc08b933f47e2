/*
 * Handles WebView downloads by asking the system to open the URL with an ACTION_VIEW intent
 * started from the host fragment, instead of downloading anything. Only the URL is used; the user
 * agent, content disposition, MIME type and length are ignored.
 */
package com.tormevia.nmg.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

public final class DownloadHandler implements DownloadListener {
    // Selects which host fragment opens the download.
    public final int variant;
    public final androidx.fragment.app.Fragment host;

    public DownloadHandler(androidx.fragment.app.Fragment host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Variant 0 needs a ConsumePage host and any other a DaldaTixFragment; otherwise
        // the cast throws.
        switch (this.variant) {
            case 0:
                // The intent carries only the parsed URI, so the system picks an app from the URL
                // alone.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    ((ConsumePage) this.host).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("DownloadHandler", "no app to open " + url, e);
                }
                return;
            default:
                // Same steps as variant 0; only the host cast differs.
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(url));
                try {
                    ((DaldaTixFragment) this.host).startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    Log.w("DownloadHandler", "no app to open " + url, e);
                }
                return;
        }
    }
}
