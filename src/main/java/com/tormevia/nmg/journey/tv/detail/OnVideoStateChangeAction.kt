package com.tormevia.nmg.journey.tv.detail

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlState

private class OnVideoStateChangeAction(private val receiver: TVDetailStateOwner) :
  (VideoPlayerControlState) -> Unit {
  override fun invoke(state: VideoPlayerControlState) {
    // The receiver must be a TVDetailViewModel, or this cast throws before the state is reported.
    val viewModel = receiver as TVDetailViewModel
    // Reports the state change and starts or stops the session counter depending on the state.
    viewModel.onVideoStateChange(state)
  }
}
