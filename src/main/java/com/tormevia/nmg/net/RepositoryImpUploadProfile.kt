package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

/**
 * Throws if no token is stored, unlike updatePushEnabled, which falls back to empty.
 */
internal suspend fun RepositoryImp.uploadProfile(userId: String, nickName: String): StatusResult =
    api.uploadProfile(token = preferences.token!!, userId = userId, deviceTokens = RetrofitClient.deviceToken, nickName = nickName)
