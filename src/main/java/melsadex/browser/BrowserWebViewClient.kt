/*
 * Web view client for the browser activity that closes the activity when its web view's renderer
 * crashes and handles page navigations itself. Navigations reported as a plain URL string load in
 * the same view. Request-based navigations go to UrlOpener with a callback that holds the activity
 * and the view.
 */
package melsadex.browser

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView

import app.internal.UrlLoadCallback
import links.UrlOpener

import tv.melsadex.sdk.utils.browser.BrowserActivity
import tv.melsadex.sdk.utils.webview.c_2

@Suppress("DEPRECATION")
internal class BrowserWebViewClient(val activity: BrowserActivity) : c_2() {

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val wasHandled = super.onRenderProcessGone(view, detail)
        val webView = activity.b
        // didCrash exists only from API 26, and the view check means a crash in any other web view
        // leaves this activity open; b is cleared before finish so safe-call readers of b see no
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash() && view == webView) {
            activity.b = null
            activity.finish()
        }
        return wasHandled
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Every string-based navigation is consumed by loading it directly into this view.
        view.loadUrl(url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Without a URL the base class decides; otherwise returning true stops the web view from
        // loading the URL by itself.
        if (request.url == null) {
            return super.shouldOverrideUrlLoading(view, request)
        } else {
            val url = request.url.toString()
            UrlOpener.open(url, UrlLoadCallback(15, activity, view))
            return true
        }
    }
}
