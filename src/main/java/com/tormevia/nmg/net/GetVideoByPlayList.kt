package com.tormevia.nmg.net

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.VideoData

suspend fun RepositoryImp.getVideoByPlayList(offset: Int, playlistId: Int): ResponseData<List<VideoData>> {
    // Without a stored token, the playlist is fetched anonymously with a fixed page size of 20.
    if (preferences.getAccessToken().isNullOrEmpty()){
        return api.getVideoByPlayList(
            offset = offset,
            playlistId = playlistId,
            RetrofitClient.deviceToken,
            20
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
    // Re-reads preferences after a possible refresh; page size stays 20 to match the anonymous
    // path.
    return api.getVideoByPlayListWithToken(
        offset = offset,
        playlistId = playlistId,
        accessToken = preferences.getAccessToken()!!,
        RetrofitClient.deviceToken,
        20
    )
}
