/*
 * Exposes page-callable methods to a WebView's JavaScript. Those calls arrive off the UI thread,
 * so each one posts its work to the activity's UI thread, either as a ViewActionRunnable with a
 * numeric code or as a JavaScript callback carrying the answer.
 */
package com.tormevia.nmg.fragment

import android.webkit.JavascriptInterface
import com.tormevia.nmg.NmgApplication

class WebAppBridge(val fragment: DaldaTixFragment) {
  @JavascriptInterface
  fun goBack() {
    fragment.requireActivity().runOnUiThread(ViewActionRunnable(fragment, 0))
  }

  @JavascriptInterface
  fun backToApp() {
    fragment.requireActivity().runOnUiThread(ViewActionRunnable(fragment, 2))
  }

  @JavascriptInterface
  fun presentLoginSheet() {
    fragment.requireActivity().runOnUiThread(ViewActionRunnable(fragment, 1))
  }

  @JavascriptInterface
  fun enterFullScreen() {
    fragment.requireActivity().runOnUiThread(ViewActionRunnable(fragment, 3))
  }

  @JavascriptInterface
  fun getAccessToken() {
    val app = NmgApplication.instance
    val container = NmgApplication.getInstance()
    val userSession = container.appPreferences()
    // An empty token counts as absent, so the page receives null rather than an empty string.
    val token = userSession.accessToken
    // Token is handed to the page as a JavaScript literal: quoted string or null
    val tokenJson =
      if (token != null && token.isNotEmpty()) "\"${token}\"" else "null"
    fragment.requireActivity().runOnUiThread {
      fragment.binding.webView.evaluateJavascript("onAppAccessTokenReceived($tokenJson)", null)
    }
  }

  @JavascriptInterface
  fun getIsSignedIn() {
    val app = NmgApplication.instance
    // True only for a non-empty token, matching getAccessToken's rule.
    val isSignedIn = NmgApplication.getInstance().appPreferences().accessToken != null &&
      NmgApplication.getInstance().appPreferences().accessToken!!.isNotEmpty()
    fragment.requireActivity().runOnUiThread {
      val webViewBinding = fragment.binding
      // The Boolean interpolates as a bare true or false literal.
      val clampGuard = "onAppSignedInStatusReceived($isSignedIn)"
      webViewBinding.webView.evaluateJavascript(clampGuard, null)
    }
  }
}
