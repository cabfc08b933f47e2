/*
 * Uploads a user's avatar value, throwing before any request if the stored access token is null.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.uploadAvator(userId: String, avator: String): StatusResult =
    api.updateAvatar(authorization = preferences.accessToken!!, userId = userId, deviceToken = RetrofitClient.deviceToken, avatar = avator)
