/*
 * Loads an interstitial by letting Prebid fetch demand into an Ad Manager request, then calling
 * InterstitialAd.load with InterstitialLoadCallback. It returns early when interstitialAdPolicy
 * refuses or a load is already running. The result reaches the handler only through the callback.
 */
package com.tormevia.nmg.utils.interfaces

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.utils.AdTargetingUtils
import hk.gotrip.mobileapp.R
import java.util.EnumSet
import org.prebid.mobile.AdSize
import org.prebid.mobile.AdUnit
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.api.data.AdFormat
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.models.AdPosition

suspend fun OpenAdHandlerImplementation.loadInterstitialAd(context: Context) {
  Log.d("OpenAdHandler.Implementation", "InterstitialAd - loadInterstitialAd - start")

  // Cancel if interstitials may not be shown now
  if (!interstitialAdPolicy.canShowInterstitial()) {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - no need to show canshow=${interstitialAdPolicy.canShowInterstitial()}")
    return
  }

  // Cancel if is loading
  if (isLoadingInterstitialAd.value == true) {
    Log.d("OpenAdHandler.Implementation", "InterstitialAd - is loading")
    return
  }
  Log.d("OpenAdHandler.Implementation", "InterstitialAd - try to loadInterstitialAd")
  // This is set before any asynchronous work, so a second call during this load stops at the check
  // above. This function never clears it.
  isLoadingInterstitialAd.emit(true)

  val callback = InterstitialLoadCallback(this)
  val request: AdManagerAdRequest = AdTargetingUtils.createAdRequestBuilder()
    .setHttpTimeoutMillis(6000)
    .build()
  // The Prebid ad unit ID comes from prebid_adunit_interstitial2, while the Ad Manager load uses
  // ad_unit_id_interstitial_2.
  val adUnitId = context.resources.getString(R.string.prebid_adunit_interstitial2)
  // Loads the interstitial once the Prebid demand fetch completes
  val adLoader = {
    InterstitialAd.load(
      context,
      context.getString(R.string.ad_unit_id_interstitial_2),
      request,
      callback
    )
  }
  val adUnit: AdUnit = InterstitialAdUnit(adUnitId, EnumSet.of(AdFormat.INTERSTITIAL))
  val configuration: AdUnitConfiguration = adUnit.configuration
  configuration.adPosition = AdPosition.FULLSCREEN
  // This sets the minimum size percentages for the Prebid interstitial: 80 for width and 60 for
  // height.
  configuration.minSizePercentage = AdSize(80, 60)
  // fetchDemand adds bid targeting to this same request object before adLoader passes it on. The
  // load runs whatever result code fetchDemand reports.
  adUnit.fetchDemand(request) { adLoader() }
}
