/*
 * Removes a bookmarked item by passing the caller's token, ids and type straight to the api.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.delBookMark(
    accessToken: String,
    detailId: String,
    deviceToken: String,
    itemType: String
): StatusResult {
    return api.deleteBookmarkedPost(accessToken, detailId, deviceToken, itemType)
}
