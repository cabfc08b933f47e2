/*
 * Bookmarks an item by forwarding its id, item type and the caller's tokens to the API.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

suspend fun RepositoryImp.postBookMark(
        accessToken: String,
        detailId: String,
        deviceToken: String,
        itemType: String
):StatusResult{
    return api.addBookmarkedPost(accessToken, detailId, deviceToken, itemType)
}
