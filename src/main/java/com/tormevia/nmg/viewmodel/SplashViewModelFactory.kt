/*
 * Builds the splash view model with a new AppPreferences for the application. modelClass is
 * ignored, so the unchecked cast holds only when SplashViewModel is the class requested.
 */
package com.tormevia.nmg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.utils.AppPreferences

class SplashViewModelFactory(
    private val app: NmgApplication
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SplashViewModel(AppPreferences(app)) as T
    }
}
