package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.ResponseData

/**
 * With a stored access token, an expired one is refreshed first and the authorized endpoint is
 * used; otherwise the anonymous endpoint is called.
 */
suspend fun RepositoryImp.getNews(filterId: Int, offset: Int, from: String): ResponseData<List<NewsData>> {
    val accessToken = preferences.getAccessToken()
    if (!accessToken.isNullOrEmpty()) {
        // Expiry is compared in seconds, so the stored value must be an epoch time in seconds.
        if (preferences.getExpiryTime() < System.currentTimeMillis() / 1000){
            val response = api.refreshToken(accessToken, RetrofitClient.deviceToken, preferences.getRefreshToken()!!)
            // The prefix is added here, so the stored token already carries "Bearer " when sent
            // back.
            preferences.setAccessToken("Bearer ${response.access_token}")
            preferences.setExpiryTime(response.expires_in)
        }
        return api.getNewsAuthorized(preferences.getAccessToken()!!, filterId, offset, from)
    }

    return api.getNews(filterId, offset, from)
}
