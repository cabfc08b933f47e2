/*
 * Emits a new tab index only when it differs from the current tab.
 */
package com.tormevia.nmg.viewmodel

suspend fun  DaldatixProfileViewModelDidTabSwitch1(viewModel: DaldatixProfileViewModel, index: Int) { if (viewModel.tabIndex.value != index) viewModel.tabIndex.emit(index) }
