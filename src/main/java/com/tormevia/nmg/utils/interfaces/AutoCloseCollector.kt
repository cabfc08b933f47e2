/*
 * Reacts to an auto-close signal by cancelling the overtime job and then starting the handler's
 * timed auto-close of the ad activity.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class AutoCloseCollector(val handler: OpenAdHandler.Implementation) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.d("OpenAdHandler.Implementation", "appOpenAd - autoClose")
        handler.openAdAutoCloseOvertimeSecondJob.cancel()
        handler.autoCloseAdActivityAfterNSecond(handler)
    }
}
