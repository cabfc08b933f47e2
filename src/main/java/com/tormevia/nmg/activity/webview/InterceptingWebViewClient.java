/*
 * Routes a WebView's resource loads and navigations through a per-URL WebRequestInterceptor
 * obtained from interceptorProvider.E(url). For resource requests, the interceptor's response is
 * used, and a null response falls back to the platform default. For navigations, the interceptor
 * returns a Triple whose first value is the override decision. When the second value is true and
 * the third is non-null, onUrlOverride receives the first and third values. Both methods are
 * final, so subclasses can add other callbacks but not change this routing.
 */
package com.tormevia.nmg.activity.webview;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.profileinstaller.b_2;
import callbacks.ItemClickListener;

import kotlin.Triple;

public abstract class InterceptingWebViewClient extends WebViewClient {
    public final ItemClickListener onUrlOverride;
    public final b_2 interceptorProvider;

    public InterceptingWebViewClient(b_2 interceptorProvider, ItemClickListener onUrlOverride) {
        this.interceptorProvider = interceptorProvider;
        this.onUrlOverride = onUrlOverride;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request turns into the string "null" through String.valueOf, and that string is
        // still passed to E.
        String url = String.valueOf(request != null ? request.getUrl() : null);

        // E's result is used without a null check, so it must return an interceptor for any URL
        // string, including "null".
        WebResourceResponse response = interceptorProvider.E(url).shouldInterceptRequest(request);
        return response == null ? super.shouldInterceptRequest(view, request) : response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("CustomWebViewClicnt", "WebViewHandle#customShouldOverrideUrlLoading#view=" + (view != null ? view.getUrl() : null) + ", request=" + String.valueOf(request != null ? request.getUrl() : null));
        String url = String.valueOf(request != null ? request.getUrl() : null);
        WebRequestInterceptor webViewInterceptor = interceptorProvider.E(url);
        Log.i("CustomWebViewClicnt", "WebViewHandle#customShouldOverrideUrlLoading#customShouldOverrideUrlLoading#interceptor#webViewInterceptor=" + webViewInterceptor);
        // The interceptor is consulted only when both view and request are present. Otherwise the
        // platform default decides.
        if (view != null && request != null) {
            Triple shouldOverrideUrlLoading = webViewInterceptor.shouldOverrideUrlLoading(view, request);
            Log.i("CustomWebViewClicnt", "WebViewHandle#customShouldOverrideUrlLoading#interceptor#rs=" + shouldOverrideUrlLoading);
            // The second value asks for the callback to be notified with the first and third values
            if ((Boolean) shouldOverrideUrlLoading.getSecond() && shouldOverrideUrlLoading.getThird() != null) {
                ItemClickListener listener = this.onUrlOverride;
                if (listener != null) {
                    listener.invoke(shouldOverrideUrlLoading.getFirst(), shouldOverrideUrlLoading.getThird());
                }
            }
            // The first value is unboxed, so a null would throw. Returning true stops the WebView
            // from loading the URL itself.
            return (Boolean) shouldOverrideUrlLoading.getFirst();
        }
        Log.i("CustomWebViewClicnt", "WebViewHandle#customShouldOverrideUrlLoading#webViewInterceptor=null");
        return super.shouldOverrideUrlLoading(view, request);
    }
}
