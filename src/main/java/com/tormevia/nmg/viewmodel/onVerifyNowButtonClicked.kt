/*
 * Emits a verify-now tap on verifyNowButtonClicked, which the click-pairing flow indexes per
 * click.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UnverifiedEmailLogin.ViewModel.onVerifyNowButtonClicked() {
        viewModelScope.launch {
            verifyNowButtonClicked.emit(Unit)
        }
    }
