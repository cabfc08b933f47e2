/*
 * Fetches the playlist with the device token. If an access token is stored, it is renewed when
 * expired and sent with the request. Otherwise the default playlist endpoint is used.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.PlayListWrapper

suspend fun RepositoryImp.getPlayList(): PlayListWrapper {
    val accessToken = preferences.accessToken
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.expiredIn < System.currentTimeMillis() / 1000){
            val response = api.refreshAuthToken(accessToken, RetrofitClient.deviceToken, preferences.refreshToken!!)
            preferences.accessToken = "Bearer ${response.access_token}"
            preferences.expiredIn = response.expires_in
        }
        return api.fetchPlaylist(preferences.accessToken!!, RetrofitClient.deviceToken)
    }

    return api.fetchPlaylistDefault(RetrofitClient.deviceToken)
}
