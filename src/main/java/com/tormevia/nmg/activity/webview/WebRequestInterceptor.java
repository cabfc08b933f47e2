/*
 * Declares the per-URL hooks that InterceptingWebViewClient calls: a resource response, where null
 * means use the default, and a Triple whose first value decides the override.
 */
package com.tormevia.nmg.activity.webview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import kotlin.Triple;

public interface WebRequestInterceptor {
    WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest);

    Triple shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest);
}
