package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.ResponseData

/**
 * An empty or null stored token selects the anonymous call; an expired token is refreshed before
 * the authorized call.
 */
suspend fun RepositoryImp.getPostsByWPCategory(categoryId: Int, website: String, offset: Int): ResponseData<List<NewsData>> {
    val accessToken = preferences.getAccessToken()
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.getExpiryTime() < System.currentTimeMillis() / 1000){
            val response = api.refreshToken(accessToken, RetrofitClient.deviceToken, preferences.getRefreshToken()!!)
            preferences.setAccessToken("Bearer ${response.access_token}")
            preferences.setExpiryTime(response.expires_in)
        }
        return api.getPostsByWPCategoryAuthorized(preferences.getAccessToken()!!, categoryId, website, offset)
    }

    return api.getPostsByWPCategory(categoryId, website, offset)
}
