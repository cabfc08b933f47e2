/*
 * Fetches a page of playlist videos. When a non-empty access token is stored, it uses the
 * signed-in endpoint and first renews an expired token. Otherwise it uses the guest endpoint.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.VideoData

suspend fun RepositoryImp.getVideos(filterId: Int,
                                    offset: Int): ResponseData<List<VideoData>>{
    return if (preferences.accessToken != null && preferences.accessToken!!.isNotEmpty()) {
        // Refresh the access token once its expiry time (in seconds) has passed
        if (preferences.expiredIn < System.currentTimeMillis() / 1000) {
            val signInResult = api.refreshAuthToken(
                    preferences.accessToken!!,
                    RetrofitClient.deviceToken,
                    preferences.refreshToken!!
            )
            // The token is stored with the "Bearer " prefix, so the refresh call and the fetch
            // below pass it unchanged.
            preferences.accessToken = "Bearer " + signInResult.access_token
            preferences.expiredIn = signInResult.expires_in
        }
        api.fetchPlaylistVideosWithAuth(preferences.accessToken!!, filterId, offset)

    }else {
        // No signed-in user: use the guest endpoint
        api.fetchPlaylistVideos(filterId, offset)
    }
}
