/*
 * Signals back navigation by emitting Unit into backEvents, suspending while emit runs.
 */
package com.tormevia.nmg.journey.tv.detail

internal suspend fun TVDetailViewModel.runOnClickBack() {
    backEvents.emit(Unit)
}
