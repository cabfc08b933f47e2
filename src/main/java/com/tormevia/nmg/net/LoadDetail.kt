/*
 * Fetches a post's detail, anonymously when no access token is stored, otherwise refreshing the
 * token once it has expired and then sending it.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.DetailData

suspend fun RepositoryImp.loadDetail(detailId: String): DetailData {
    return if (preferences.accessToken.isNullOrEmpty()) {
        api.fetchPostDetailById(detailId, null, "ranking_widget")
    } else {
        // Refresh the stored access token once its expiry time has passed
        if (preferences.expiredIn < System.currentTimeMillis() / 1000) {
            val result = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken,
                preferences.refreshToken!!
            )
            // The token is saved with its Bearer prefix, so the fetch below sends it unchanged.
            preferences.accessToken = "Bearer ${result.access_token}"
            preferences.expiredIn = result.expires_in
        }
        api.fetchPostDetail(preferences.accessToken!!, detailId, null, "ranking_widget")
    }
}
