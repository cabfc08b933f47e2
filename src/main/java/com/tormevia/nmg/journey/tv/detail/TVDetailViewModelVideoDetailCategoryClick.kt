package com.tormevia.nmg.journey.tv.detail

import video.VideoDetail
import video.VideoItem
import video.detail.VideoDetailCategoryClick

// Builds the category click event for the given video and category.
internal val videoDetailCategoryClick: suspend (String, VideoItem) -> VideoDetailCategoryClick = { categoryId, data ->
    val item = data as VideoDetail
    val screen = String.format("/video/%s", item.id.toString())
    VideoDetailCategoryClick(screen, item.attachment, categoryId)
}
