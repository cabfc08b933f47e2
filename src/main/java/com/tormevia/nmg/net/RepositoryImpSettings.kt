package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

/**
 * The gender goes through the same profile update as the nickname; throws if no token is stored.
 */
internal suspend fun RepositoryImp.uploadGender(userId: String, gender: String): StatusResult =
    api.updateUserGender(authorization = preferences.accessToken!!, userId = userId, deviceToken = RetrofitClient.deviceToken, gender = gender)
