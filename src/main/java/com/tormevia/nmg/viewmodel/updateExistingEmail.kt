/*
 * Publishes the stored email that typed input is compared against for the difference flag.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UnverifiedEmailLogin.ViewModel.updateExistingEmail(email: String) {
        viewModelScope.launch {
            existingEmail.emit(email)
        }
    }
