/*
 * Loads the next article for detailId and filterId. It uses the authenticated call when an access
 * token is stored, renewing an expired token first, and the guest call otherwise.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.NewsDetail

suspend fun RepositoryImp.getNextArticle(detailId: String, deviceToken: String, filterId: Int): NewsDetail {
    val accessToken = preferences.accessToken
    if (!accessToken.isNullOrEmpty()) {
        if (preferences.expiredIn < System.currentTimeMillis() / 1000){
            val response = api.refreshAuthToken(accessToken, RetrofitClient.deviceToken, preferences.refreshToken!!)
            preferences.accessToken = "Bearer ${response.access_token}"
            preferences.expiredIn = response.expires_in
        }
        // The renewal above uses RetrofitClient.deviceToken, but this request sends the caller's
        // deviceToken.
        return api.fetchNextPostWithAuth(preferences.accessToken!!, detailId, deviceToken, filterId, null)
    }

    return api.fetchNextPost(detailId, deviceToken, filterId, null)
}
