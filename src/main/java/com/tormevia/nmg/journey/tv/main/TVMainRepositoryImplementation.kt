package com.tormevia.nmg.journey.tv.main

import app.tvmain.TVVideoItem
import app.tvmain.TvMainTabData
import com.facebook.appevents.cloudbridge.c_2
import com.tormevia.nmg.journey.dto.VideoAspectRatioDTO
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DateUtils

class TVMainRepositoryImplementation: RepositoryImp() {
    suspend fun getTvMainTabs(): List<TvMainTabData> {
        return getVideoCategories().map { TvMainTabData(it) }
    }

    /**
     * Any exception from the fetch or the mapping gives an empty list, so callers cannot tell a
     * failed load from an empty page.
     */
    suspend fun getContentItem(tabId: Int, offset: Int): List<TVVideoItem> {
        try {
            val response = getTVVideosList(tabId.toString(), offset.toString(), null, null, null)
            // A response with null data also yields an empty list; items with no aspect ratio fall
            // back to 16:9.
            return response.data?.map {
                TVVideoItem(
                    id = it.id,
                    coverUrl = it.cover,
                    title = it.title,
                    publishTime = DateUtils.formatPublishTime(it.publishedTime),
                    categoryName = it.category?.name ?: "",
                    network = null,
                    origPublishTime = it.publishedTime,
                    aspectRatio = c_2.i((it.aspectRatio ?: VideoAspectRatioDTO(16f, 9f)).covertToTVVideoAspectRatio())
                )
            } ?: return listOf()
        }catch (e: Exception){
            e.printStackTrace()
            return listOf()
        }
    }
}
