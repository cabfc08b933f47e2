/*
 * Extends the intercepting client so that, after the platform's own onPageFinished, an optional
 * callback receives the page title and URL.
 */
package com.tormevia.nmg.activity.webview;

import android.webkit.WebView;

import androidx.profileinstaller.b_2;
import callbacks.ItemClickListener;

public final class PageFinishedWebViewClient extends InterceptingWebViewClient {
    public final ItemClickListener onPageFinishedCallback;

    public PageFinishedWebViewClient(ItemClickListener onUrlOverride, ItemClickListener onPageFinishedCallback, b_2 interceptorProvider) {
        super(interceptorProvider, onUrlOverride);
        this.onPageFinishedCallback = onPageFinishedCallback;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ItemClickListener callback = this.onPageFinishedCallback;
        if (callback != null) {
            // A null view sends a null title, and a null callback means nothing is reported.
            callback.invoke(view != null ? view.getTitle() : null, url);
        }
    }
}
