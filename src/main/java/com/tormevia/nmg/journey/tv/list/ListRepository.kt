package com.tormevia.nmg.journey.tv.list

import com.tormevia.nmg.journey.dto.VideoAspectRatioDTO
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DateUtils

class ListRepository : RepositoryImp() {

    suspend fun getContentItem(categoryId: String, language: String, page: String, pageSize: String): List<TVListItem> {
        try {

            // Only "long" videos are requested. Null data gives an empty list.
            return getTVVideosList(categoryId, language, "long", page, pageSize).data?.map {
                return@map TVListItem(
                    id = it.id,
                    imageURL = it.cover,
                    headline = it.title,
                    leadingFootnote = DateUtils.toRelativeTime(it.publishedTime),
                    genre = it.category?.name ?: "",
                    aspectRatio = com.facebook.appevents.cloudbridge.c_2.i((it.aspectRatio ?: VideoAspectRatioDTO(16f, 9f)).covertToTVVideoAspectRatio())
                )
            } ?: emptyList()

        }catch (e:Exception){
            // Any failure is printed and returns an empty list, so callers see it as no results.
            e.printStackTrace()
        }

        return emptyList()
    }
}
