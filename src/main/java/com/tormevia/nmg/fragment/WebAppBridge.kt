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
    val token = userSession.accessToken
    // Token is handed to the page as a JavaScript literal: quoted string or null
    val tokenJson =
      if (token != null && token.isNotEmpty()) "\"${token}\"" else "null"
    fragment.requireActivity().runOnUiThread(androidx.appcompat.app.s0_2(25, fragment, tokenJson))
  }

  @JavascriptInterface
  fun getIsSignedIn() {
    val app = NmgApplication.instance
    val isSignedIn = NmgApplication.getInstance().appPreferences().accessToken != null &&
      NmgApplication.getInstance().appPreferences().accessToken!!.isNotEmpty()
    fragment.requireActivity().runOnUiThread(ValueDispatchRunnable(0, fragment, isSignedIn))
  }
}
