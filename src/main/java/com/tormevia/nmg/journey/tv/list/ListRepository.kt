/*
 * Loads one page of long videos for an optional category or tag. Each result becomes a TVListItem,
 * with a relative publish time, an empty genre when there is no category, and a width-over-height
 * aspect ratio.
 */
package com.tormevia.nmg.journey.tv.list

import com.tormevia.nmg.journey.dto.VideoAspectRatioDTO
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.DateUtils

class ListRepository : RepositoryImp() {

    suspend fun getContentItem(page: String, pageSize: String, categoryId: String?, tagName: String?): List<TVListItem> {
        try {

            // A missing aspect ratio falls back to a 16 by 9 value before conversion. No data
            // gives an empty list.
            return getTVVideosList("long", categoryId, tagName, page, pageSize).data?.map {
                return@map TVListItem(
                    id = it.id,
                    imageURL = it.cover,
                    headline = it.title,
                    leadingFootnote = with(DateUtils) { it.publishedTime.toRelativeTime() },
                    genre = it.category?.name ?: "",
                    aspectRatio = (it.aspectRatio ?: VideoAspectRatioDTO(16f, 9f)).covertToTVVideoAspectRatio().let { r -> r.width / r.height }
                )
            } ?: emptyList()

        }catch (e:Exception){
            // Any exception is only printed, so callers get the same empty list as for an empty
            // page.
            e.printStackTrace()
        }

        return emptyList()
    }
}
