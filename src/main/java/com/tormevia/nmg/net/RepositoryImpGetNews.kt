/*
 * Loads a page of posts for a filter, offset and from value. When an access token is stored, it
 * renews the token once expiredIn falls below the current time in seconds, then calls the
 * authenticated endpoint. Otherwise it uses the guest endpoint.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.ResponseData

suspend fun RepositoryImp.getNews(filterId: Int, offset: Int, from: String): ResponseData<List<NewsData>> {
    val accessToken = preferences.accessToken
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.expiredIn < System.currentTimeMillis() / 1000){
            val response = api.refreshAuthToken(accessToken, RetrofitClient.deviceToken, preferences.refreshToken!!)
            // The new token is saved with its Bearer prefix and passed on unchanged in later
            // calls.
            preferences.accessToken = "Bearer ${response.access_token}"
            preferences.expiredIn = response.expires_in
        }
        return api.fetchPosts(preferences.accessToken!!, filterId, offset, from, 0, 0, 0, null, null, "ranking_widget")
    }

    return api.fetchPostsFiltered(filterId, offset, from, 0, 0, 0, null, null, "ranking_widget")
}
