/*
 * Handles a tap on a video card. It selects the video at index in videos and reports the click
 * with the card video's title and a 1-based position, so index 0 is reported as 1.
 */
package com.tormevia.nmg.journey.tv.detail

import entity.VideoDetail
import entity.VideoItem

class TVDetailVideoClick(
    val viewModel: TVDetailPresenter,
    val index: Int,
    val videos: List<VideoItem>,
    val video: VideoItem,
) : () -> Unit {
    override fun invoke() {
        val detailViewModel = viewModel as TVDetailViewModel
        detailViewModel.selectVideo(index, videos.get(index = index))
        detailViewModel.onVideoDetailVideoClick((video as VideoDetail).title, index + 1)
    }
}
