package com.tormevia.nmg.viewmodel

/**
 * Emit only on a change, so reselecting the current tab triggers nothing.
 */
suspend fun  DaldatixProfileViewModelDidTabSwitch1(viewModel: DaldatixProfile.ViewModel, index: Int) { if (viewModel.tabIndex.value != index) viewModel.tabIndex.emit(index) }
