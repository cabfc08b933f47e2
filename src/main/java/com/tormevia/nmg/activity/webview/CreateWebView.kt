/*
 * Builds a WebView that fills its parent for a given context, with JavaScript, DOM storage, file
 * access and geolocation enabled and zoom disabled. Navigation and page-finished events go through
 * InAppWebViewClient to the two constructor callbacks, and downloads go to the optional onDownload
 * callback. Each call creates a new web view with its own client handler.
 */
package com.tormevia.nmg.activity.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import appsupport.ApplicationHandler
import com.tormevia.nmg.NmgApplication
import websupport.WebClientHandler

class CreateWebView(private val onRedirectUrl: Function2<Boolean, String?, Unit>, private val onPageFinished: Function2<String?, String?, Unit>, private val onDownload: Function1<String, Unit>?) : Function1<Context, WebView> {

    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        webView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))

        // Configure WebView settings
        val settings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setAllowFileAccess(true)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        settings.setSupportZoom(false)
        settings.setBuiltInZoomControls(false)
        settings.setUseWideViewPort(true)
        settings.setDomStorageEnabled(true)
        settings.setGeolocationEnabled(true)
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        settings.setCacheMode(-1)

        // Handler bound to the application (if any), passed on to the web view client
        val appContext = webView.getContext().getApplicationContext()
        // The safe cast gives null when the application context is not an NmgApplication, and that
        // null is handed on to ApplicationHandler.
        val clientHandler = WebClientHandler(ApplicationHandler(appContext as? NmgApplication, 23), 29)

        webView.setWebViewClient(InAppWebViewClient(onRedirectUrl, onPageFinished, clientHandler))
        webView.setWebChromeClient(WebChromeClient())

        // Only the URL is used, so user agent, disposition, MIME type and length are dropped; with
        // no onDownload, the download is ignored.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (onDownload != null) {
                // The non-null assertion throws if the platform reports a null URL.
                onDownload.invoke(url!!)
            }
        }

        return webView
    }
}
