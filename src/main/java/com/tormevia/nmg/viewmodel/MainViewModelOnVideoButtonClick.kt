/*
 * Emits one click event on the flow that initTracking collects.
 */
package com.tormevia.nmg.viewmodel

internal suspend fun MainViewModel.onVideoButtonClick() {
    videoButtonFlow.emit(Unit)
}
