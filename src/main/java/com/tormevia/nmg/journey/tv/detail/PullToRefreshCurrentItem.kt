/*
 * Refreshes the shown video by its id through the view model, reading only the pair's second
 * value; a null item does nothing.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.runtime.State
import video.VideoDetail
import video.VideoItem

internal suspend fun PullToRefreshCurrentItem(
  currentItem: State<Pair<*, VideoItem?>>,
  viewModel: TVDetailHost,
) {
  val item = currentItem.value.second
  if (item != null) {
    (viewModel as TVDetailViewModel).pullToRefresh((item as VideoDetail).id)
  }
}
