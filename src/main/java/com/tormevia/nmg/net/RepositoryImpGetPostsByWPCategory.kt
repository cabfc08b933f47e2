/*
 * Loads posts for a category on the given website at an offset. When an access token is stored, it
 * is renewed once past expiredIn and sent with the request. Without one, the guest endpoint is
 * called.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsData
import com.tormevia.nmg.model.ResponseData

suspend fun RepositoryImp.getPostsByWPCategory(categoryId: Int, website: String, offset: Int): ResponseData<List<NewsData>> {
    val accessToken = preferences.accessToken
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.expiredIn < System.currentTimeMillis() / 1000){
            val response = api.refreshAuthToken(accessToken, RetrofitClient.deviceToken, preferences.refreshToken!!)
            preferences.accessToken = "Bearer ${response.access_token}"
            preferences.expiredIn = response.expires_in
        }
        // Reads the token back from preferences so that a just-renewed value is the one sent.
        return api.fetchWpCategoryPosts(preferences.accessToken!!, categoryId, website, offset, "ranking_widget")
    }

    return api.fetchWpCategoryPostsGuest(categoryId, website, offset, "ranking_widget")
}
