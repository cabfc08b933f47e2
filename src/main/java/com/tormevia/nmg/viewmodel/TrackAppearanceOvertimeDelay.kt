/*
 * Waits delay milliseconds, then writes an error-level log entry under TAG that carries that
 * delay.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import kotlinx.coroutines.delay

private suspend fun SplashViewModel.trackAppearanceOvertimeDelay(all: Unit, delay: Long){
    delay(delay)
    Log.e(TAG,"ScreenAppearanceOvertime-trackSplashScreenAppearanceOvertime-$delay")
}
