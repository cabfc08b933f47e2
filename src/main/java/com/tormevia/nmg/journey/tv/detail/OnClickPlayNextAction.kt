/*
 * Turns a play-next click into a coroutine launched in the view model scope; the presenter must be
 * a TVDetailViewModel.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnClickPlayNextAction(private val receiver: TVDetailPresenter) : () -> Unit {
  override fun invoke() {
    val viewModel = receiver as TVDetailViewModel
    viewModel.viewModelScope.launch { viewModel.onClickPlayNext() }
  }
}
