package com.tormevia.nmg.journey.tv.detail

private class OnClickPlayBackwardAction(private val receiver: TVDetailStateOwner) :
  () -> Unit {
  override fun invoke() {
    // Throws ClassCastException if the receiver is not a TVDetailViewModel.
    val viewModel = receiver as TVDetailViewModel
    viewModel.onClickPlayBackward()
  }
}
