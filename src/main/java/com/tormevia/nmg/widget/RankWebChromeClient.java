/*
 * Web chrome client that keeps default progress handling and adds one info log when a page reports
 * 100 percent progress.
 */
package com.tormevia.nmg.widget;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class RankWebChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (i == 100) {
            Log.i("RankView", "RankView#onProgressChanged#view=All resources loaded");
        }
    }
}
