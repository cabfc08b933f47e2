package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.u2_2
import content.VideoDetail
import content.VideoItem

internal suspend fun PullToRefreshCurrentItem(
  currentItem: u2_2<Pair<*, VideoItem?>>,
  viewModel: TVDetailHost,
) {
  val item = currentItem.value.second
  // A null second value skips the refresh; a non-VideoDetail item or other host type throws
  // ClassCastException.
  if (item != null) {
    (viewModel as TVDetailViewModel).pullToRefresh((item as VideoDetail).id)
  }
}
