/*
 * Emits Unit on cancelEvents, then shuts down executor, in that order.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.runOnClickCancel() {
    cancelEvents.emit(Unit)
    executor.shutdown()
}
