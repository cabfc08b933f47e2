/*
 * Signals a back-button click by emitting Unit on the view model's events flow.
 */
package com.tormevia.nmg.viewmodel

suspend fun DaldatixProfileViewModelDidClickBackButton1(viewModel: DaldatixProfileViewModel) { viewModel.events.emit(Unit) }
