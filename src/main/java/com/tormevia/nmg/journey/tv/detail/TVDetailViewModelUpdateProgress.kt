/*
 * Emits progressValue to progressFlow in a viewModelScope coroutine, so the caller returns without
 * waiting.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TVDetailViewModel.updateProgress(progressValue: Float) {
    viewModelScope.launch {
        progressFlow.emit(progressValue)
    }
}
