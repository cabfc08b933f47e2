/*
 * Sends a new nickname to the profile endpoint; a null stored access token throws before any
 * request.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.uploadProfile(userId: String, nickName: String): StatusResult =
    api.updateUserProfile(authorization = preferences.accessToken!!, userId = userId, deviceToken = RetrofitClient.deviceToken, nickname = nickName)
