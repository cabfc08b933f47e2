/*
 * Fetches one page of bookmarked items for the caller's token, passing offset and limit unchanged.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.MixtureData
import com.tormevia.nmg.model.ResponseData

internal suspend fun RepositoryImp.getBookMarkList(
    accessToken: String,
    offset: Int,
    limit: Int
): ResponseData<List<MixtureData>> {
    return api.fetchBookmarkedPosts(accessToken, offset, limit)
}
