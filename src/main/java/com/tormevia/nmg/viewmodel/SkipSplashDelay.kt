/*
 * Suspends for delay milliseconds, then logs that value at error level under TAG.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import kotlinx.coroutines.delay

private suspend fun SplashViewModel.skipSplashDelay(all: Unit, delay: Long){
    delay(delay)
    Log.e(TAG,"appOpenAd - ScreenAppearanceOvertime-SkipSplash-$delay")
}
