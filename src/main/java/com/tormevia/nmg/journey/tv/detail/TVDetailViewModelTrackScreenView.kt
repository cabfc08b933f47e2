/*
 * Emits Unit to trackScreenViewFlow inside a viewModelScope coroutine, so callers don't wait.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TVDetailViewModel.trackScreenView() {
    viewModelScope.launch {
        trackScreenViewFlow.emit(Unit)
    }
}
