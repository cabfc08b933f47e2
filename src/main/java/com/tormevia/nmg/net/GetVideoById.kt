package com.tormevia.nmg.net

import com.tormevia.nmg.model.VideoData

suspend fun RepositoryImp.getVideoById(videoId: String): VideoData {
    // With no stored token, the video is fetched anonymously with the device token.
    if (preferences.getAccessToken().isNullOrEmpty()) {
        return api.getVideoById(
            videoId, RetrofitClient.deviceToken
        )
    }

    // Refresh the stored access token once it has expired
    if (preferences.getExpiresAt() < (System.currentTimeMillis() / 1000)) {
        val refreshTokenResult = api.refreshToken(
            preferences.getAccessToken()!!,
            RetrofitClient.deviceToken, preferences.getRefreshToken()!!
        )
        preferences.setAccessToken("Bearer ".plus(refreshTokenResult.access_token))
        preferences.setExpiresIn(refreshTokenResult.expires_in)
    }
    // Reads the token again so a just-refreshed value is sent.
    return api.getVideoByIdWithToken(
        videoId, preferences.getAccessToken()!!, RetrofitClient.deviceToken
    )
}
