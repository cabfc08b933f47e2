/*
 * Pushes a back tap into backButtonClicked from a coroutine launched in viewModelScope.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UnverifiedEmailLogin.ViewModel.didClickBackButton() {
        viewModelScope.launch {
            backButtonClicked.emit(Unit)
        }
    }
