/*
 * Loads a page of a playlist's videos from an offset, choosing the anonymous or the authorised
 * endpoint by whether an access token is stored; the authorised path first refreshes an expired
 * token and saves it with its new expiry.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.VideoData

suspend fun RepositoryImp.getVideoByPlayList(offset: Int, playlistId: Int): ResponseData<List<VideoData>> {
    if (preferences.accessToken.isNullOrEmpty()){
        // Without a stored token no refresh is attempted, so the refresh token is never read on
        // this path.
        return api.fetchPlaylistVideosByPlaylist(
            offset = offset,
            playlistId = playlistId,
            RetrofitClient.deviceToken,
            20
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
    return api.fetchPlaylistVideosAuthed(
        offset = offset,
        playlistId = playlistId,
        authorization = preferences.accessToken!!,
        RetrofitClient.deviceToken,
        20
    )
}
