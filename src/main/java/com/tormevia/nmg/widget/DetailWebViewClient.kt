/*
 * Routes page events for a DetailWebview according to an integer mode. In mode 0, each finished
 * page gets a viewport meta tag, and http links go to the webview's handleURL unless a Facebook
 * video or plugin is showing. Any other mode sends every http link to handleURL. The request-based
 * and string-based shouldOverrideUrlLoading overloads apply the same rules, so older and newer
 * WebView callbacks behave alike.
 */
package com.tormevia.nmg.widget

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class DetailWebViewClient(private val webview: DetailWebview, private val mode: Int): WebViewClient() {
  override fun onPageFinished(view: WebView, url: String) {
    when(mode) {
      0 -> {
        super.onPageFinished(view, url)
        // The injected script adds a viewport meta tag that fixes the scale at 1.0 and disables
        // user zoom.
        view.loadUrl(
          "javascript:var meta = document.createElement('meta');" +
                  "meta.name = 'viewport';" +
                  "meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';" +
                  "var head = document.getElementsByTagName('head')[0];" +
                  "head.appendChild(meta);"
        )
        webview.listener

      }
      else -> {
        super.onPageFinished(view, url)
      }
    }
  }

  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
    return when(mode) {
      0 -> {
        request?.url.toString()
        return super.shouldInterceptRequest(view, request)
      }
      else ->  {
        super.shouldInterceptRequest(view, request)
      }
    }
  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    return when(mode) {
      0 -> {
        // While a Facebook video or plugin is showing, links are left to WebView's own loading.
        if (!webview.isFacebookVideo && !webview.isFacebookPlugins) {
          // A null request turns into the string "null" here, which fails the http check and falls
          // through to the default handling.
          val url: String = request?.url.toString()
          // startsWith("http") matches both http and https; other schemes are left to WebView.
          if (url.startsWith("http")) {
            webview.handleURL(url)
            // Returning true tells WebView the link is handled, so the WebView does not navigate
            // itself.
            return true
          }
        }
        super.shouldOverrideUrlLoading(view, request)
      }
      else -> {
        val url: String = request?.url.toString()
        if (url.startsWith("http")) {
          webview.handleURL(url)
          true
        } else {
          super.shouldOverrideUrlLoading(view, request)
        }
      }
    }
  }

  /**
   * This deprecated string overload serves older WebView versions; a null URL is never passed to
   * handleURL.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
    return when(mode) {
      0 -> if (!webview.isFacebookVideo && !webview.isFacebookPlugins && s != null && s.startsWith("http")) {
        webview.handleURL(s)
        true
      } else {
        super.shouldOverrideUrlLoading(view, s)
      }
      else -> {
        return if (s != null && s.startsWith("http")) {
          webview.handleURL(s)
          true
        } else {
          super.shouldOverrideUrlLoading(view, s)
        }

      }
    }
  }
}
