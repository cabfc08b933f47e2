/*
 * Resets the detail view by emitting false to joinedState, then tab 0.
 */
package com.tormevia.nmg.viewmodel.daldatix

class AlertDismissAction(private val viewModel: DaldatixProductDetailViewModel) {
    suspend fun invoke(){
        viewModel.joinedState.emit(false)
        viewModel.selectedTab.emit(0)
    }
}
