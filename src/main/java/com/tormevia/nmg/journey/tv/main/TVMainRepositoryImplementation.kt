/*
 * Fetches TV main-screen data through inherited network calls. Category tabs are mapped
 * one-to-one, and a paged video list is converted into display items. The video fetch logs and
 * swallows any exception and returns an empty list, so callers cannot tell a failure from an empty
 * page.
 */
package com.tormevia.nmg.journey.tv.main

import app.tvmain.TVVideoItem
import app.tvmain.TvMainTabData
import com.tormevia.nmg.journey.dto.VideoAspectRatioDTO
import com.tormevia.nmg.journey.dto.VideoCategoryDTO
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DateUtils.toRelativeTime

class TVMainRepositoryImplementation: RepositoryImp() {
    suspend fun getTvMainTabs(): List<TvMainTabData> {
        // The cast to List<VideoCategoryDTO> is unchecked, so an element of another type fails
        // inside map, and this method does not catch that.
        return (getVideoCategories() as List<VideoCategoryDTO>).map { TvMainTabData(it) }
    }

    suspend fun getContentItem(offset: Int, limit: Int): List<TVVideoItem> {
        try {
            // The list endpoint takes offset and limit; no type, category or tag narrows it.
            val response = getTVVideosList(null, null, null, offset.toString(), limit.toString())
            // A null data field yields an empty list rather than null.
            return response.data?.map {
                // A missing aspect ratio defaults to 16:9, and the converted ratio is stored as
                // width divided by height.
                TVVideoItem(
                    id = it.id,
                    coverUrl = it.cover,
                    title = it.title,
                    publishTime = it.publishedTime.toRelativeTime(),
                    categoryName = it.category?.name ?: "",
                    network = null,
                    origPublishTime = it.publishedTime,
                    aspectRatio = (it.aspectRatio ?: VideoAspectRatioDTO(16f, 9f)).covertToTVVideoAspectRatio().let { r -> r.width / r.height }
                )
            } ?: return listOf()
        }catch (e: Exception){
            e.printStackTrace()
            return listOf()
        }
    }
}
