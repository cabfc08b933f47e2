package com.tormevia.nmg.net

import com.tormevia.nmg.model.PlayListWrapper

/**
 * Both branches send RetrofitClient.deviceToken; a logged-in user also gets a refresh when the
 * stored expiry time has passed.
 */
suspend fun RepositoryImp.getPlayList(): PlayListWrapper {
    val accessToken = preferences.getAccessToken()
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.getExpiryTime() < System.currentTimeMillis() / 1000){
            val response = api.refreshToken(accessToken, RetrofitClient.deviceToken, preferences.getRefreshToken()!!)
            preferences.setAccessToken("Bearer ${response.access_token}")
            preferences.setExpiryTime(response.expires_in)
        }
        return api.getPlayListAuthorized(preferences.getAccessToken()!!, RetrofitClient.deviceToken)
    }

    return api.getPlayList(RetrofitClient.deviceToken)
}
