package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsDetail

/**
 * With a stored access token, an expired one is refreshed first and the authorized next-article
 * endpoint is used; otherwise the detail endpoint.
 */
suspend fun RepositoryImp.getNextArticle(detailId: String, deviceToken: String, filterId: Int): NewsDetail {
    val accessToken = preferences.getAccessToken()
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.getExpiryTime() < System.currentTimeMillis() / 1000){
            val response = api.refreshToken(accessToken, RetrofitClient.deviceToken, preferences.getRefreshToken()!!)
            preferences.setAccessToken("Bearer ${response.access_token}")
            preferences.setExpiryTime(response.expires_in)
        }
        return api.getNextArticleAuthorized(preferences.getAccessToken()!!, detailId, deviceToken, filterId)
    }

    return api.getNewsDetail(detailId, deviceToken, filterId)
}
