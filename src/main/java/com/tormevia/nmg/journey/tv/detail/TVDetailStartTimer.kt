/*
 * Emits one Unit into startTimerFlow and returns once that emit call completes.
 */
package com.tormevia.nmg.journey.tv.detail

suspend fun TVDetailViewModel.emitStartTimer() {
    startTimerFlow.emit(Unit)
}
