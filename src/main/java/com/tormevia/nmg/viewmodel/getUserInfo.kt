/*
 * Starts a fetch of the given user's info via CoreUtils.fetchSuspend, and any value it returns
 * goes unused.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util.CoreUtils

fun UnverifiedEmailLogin.ViewModel.getUserInfo(userId: String) {
        viewModelScope.launch {
            CoreUtils.fetchSuspend(apiClient, userId)
        }
    }
