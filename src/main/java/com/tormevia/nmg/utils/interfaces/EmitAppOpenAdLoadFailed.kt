/*
 * Logs the load error, then emits Unit on failureFlow; collectors never receive the error itself.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import com.google.android.gms.ads.LoadAdError

suspend fun OpenAdHandlerImplementation.emitAppOpenAdLoadFailed(error: LoadAdError) {
  Log.d("OpenAdHandler.Implementation", "appOpenAd - loadNShowAppOpenAdIfEmpty onAdFailedToLoad: $error")
  failureFlow.emit(Unit)
}
