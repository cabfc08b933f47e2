/*
 * Launches the full-screen change request in the view model scope; the state owner must be a
 * TVDetailViewModel.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class OnFullScreenChangeRequestedAction(private val receiver: TVDetailStateOwner) :
  () -> Unit {
  override fun invoke() {
    val viewModel = receiver as TVDetailViewModel
    viewModel.viewModelScope.launch { viewModel.onFullScreenChangeRequested() }
  }
}
