/*
 * Loads one playlist video by id, anonymously when no access token is stored, or otherwise through
 * the authorised endpoint after refreshing an expired token.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.VideoData

suspend fun RepositoryImp.getVideoById(videoId: String): VideoData {
    if (preferences.accessToken.isNullOrEmpty()) {
        return api.fetchPlaylistVideo(
            videoId, RetrofitClient.deviceToken
        )
    }

    // Refresh the stored access token once it has expired
    if (preferences.expiredIn < (System.currentTimeMillis() / 1000)) {
        val refreshTokenResult = api.refreshAuthToken(
            preferences.accessToken!!,
            RetrofitClient.deviceToken, preferences.refreshToken!!
        )
        preferences.accessToken = "Bearer ".plus(refreshTokenResult.access_token)
        preferences.expiredIn = refreshTokenResult.expires_in
    }
    // The token is read after the refresh step, so the request carries the new value whenever a
    // refresh happened.
    return api.fetchPlaylistVideoWithAuth(
        videoId, preferences.accessToken!!, RetrofitClient.deviceToken
    )
}
