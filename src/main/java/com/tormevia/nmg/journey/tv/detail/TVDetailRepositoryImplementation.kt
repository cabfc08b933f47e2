/*
 * Loads a TV video's detail and posts reactions through the inherited repository helpers. The
 * network DTO is mapped into the VideoDetail model, and its category and latest video lists are
 * mapped recursively.
 */
package com.tormevia.nmg.journey.tv.detail

import com.tormevia.nmg.journey.dto.VideoDetailDTO
import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.Reaction
import com.tormevia.nmg.net.RepositoryImp
import video.VideoDetail

private fun VideoDetailDTO.toVideoDetail(): VideoDetail = VideoDetail(
    id = id,
    title = title,
    description = content,
    imageUrl = cover,
    shareUrl = shareUrl,
    category = category?.let { listOf(CategoryData(it.id, it.name, null)) },
    isLiked = reaction,
    videoType = videoType,
    videoResource = videoResource,
    publishedTime = publishedTime,
    aspectRatio = aspectRatio?.let { it.width / it.height } ?: (16f / 9f),
    categoryVideos = categoryVideos?.map { it.toVideoDetail() } ?: emptyList(),
    latestVideos = latestVideos?.map { it.toVideoDetail() } ?: emptyList()
)

class TVDetailRepositoryImplementation : RepositoryImp() {
    // Any exception from the request or the mapping is printed and turned into null, so callers
    // must treat null as a failed load.
    suspend fun getVideoDetailPageMain(vid: String): VideoDetail? {
        try {
            return getTVVideoDetail(vid).toVideoDetail()
        } catch (e: Exception) {
            e.printStackTrace()
            return null as VideoDetail?
        }
    }

    // Unlike the detail load, a failure here is printed and then rethrown, so callers must catch
    // it.
    suspend fun setVideoReaction(vid: Int, state: Int): Reaction {
        try {
            return requestMap {
                api.postVideoReaction(vid, state)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
