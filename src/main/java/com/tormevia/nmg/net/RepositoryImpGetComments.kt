/*
 * Fetches all comments of one item and type in one call, with offset 0 and limit Int.MAX_VALUE.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.CommentInfo
import com.tormevia.nmg.model.ResponseData

internal suspend fun RepositoryImp.getComments(
    detailId: String,
    type: String
): ResponseData<List<CommentInfo>> {
    return api.fetchPostComments(detailId, 0, Int.MAX_VALUE, type)
}
