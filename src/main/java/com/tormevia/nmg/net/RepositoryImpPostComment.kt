/*
 * Posts a comment with the stored access token and device token; a null stored access token
 * throws.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

suspend fun RepositoryImp.postComment(detailId: String, msg: String, type: String):StatusResult{
    return api.postComment(detailId, preferences.accessToken!!, RetrofitClient.deviceToken, msg, type)
}
