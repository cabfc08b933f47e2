/*
 * Holds each signal for 8000 ms (8 seconds) before forwarding it, so the wrapped collector sees it
 * only after that wait.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AutoCloseOvertimeTracker(val upstream: FlowCollector<Unit>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.e("OpenAdHandler.Implementation", "trackOpenAdAutoCloseOvertime")
        delay(8000)
        upstream.emit(value)
    }
}
