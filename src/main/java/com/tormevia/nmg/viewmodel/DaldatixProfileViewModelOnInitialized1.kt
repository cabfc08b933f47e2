/*
 * Loads the user profile into currentItem while isLoading is held true.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.net.RepositoryImp

suspend fun DaldatixProfileViewModelOnInitialized1(viewModel: DaldatixProfileViewModel) {
    viewModel.isLoading.emit(true)
    try {
        val result = (viewModel.repository as RepositoryImp).getDaldatixUserProfile()
        viewModel.currentItem.emit(result)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    finally {
        // Runs on success and failure, so isLoading never stays true after the call; on failure
        // currentItem keeps its previous value.
        viewModel.isLoading.emit(false)
    }
}
