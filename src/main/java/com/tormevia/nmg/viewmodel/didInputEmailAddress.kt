/*
 * Feeds each typed email into inputEmailAddress, which the difference and verify-now flows
 * combine.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UnverifiedEmailLogin.ViewModel.didInputEmailAddress(email: String) {
        viewModelScope.launch {
            inputEmailAddress.emit(email)
        }
    }
