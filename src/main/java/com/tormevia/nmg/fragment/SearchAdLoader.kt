/*
 * Loads the given ad request into one of two search-page ad views: mode 0 targets the first, and
 * any other value targets the second.
 */
package com.tormevia.nmg.fragment

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import functions.ActionFunction

class SearchAdLoader(
  val page: SearchPage,
  val request: AdManagerAdRequest,
  val mode: Int
) : ActionFunction {
  override fun invoke() {
    when (mode) {
      0 -> {
        page.binding.firstAdView.loadAd(request)
      }
      else -> {
        page.binding.secondAdView.loadAd(request)
      }
    }
    return Unit
  }
}
