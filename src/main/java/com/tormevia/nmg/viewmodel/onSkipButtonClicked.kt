/*
 * Emits a skip tap on skipButtonClicked, then sends a skip_btn_click analytics event.
 */
package com.tormevia.nmg.viewmodel

import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.utils.ShareableItem
import kotlinx.coroutines.launch

fun UnverifiedEmailLogin.ViewModel.onSkipButtonClicked() {
        viewModelScope.launch {
            skipButtonClicked.emit(Unit)

            val eventName = "skip_btn_click"
            // Runs only after the emit above returns, within the same coroutine.
            t_2.N(analytics.c as g4_2, eventName, analytics.b as ShareableItem)
        }
    }
