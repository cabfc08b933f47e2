/*
 * Sends a user's favor ids to the server, as an authenticated update when an access token is
 * stored and otherwise as an unauthenticated post.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

internal suspend fun RepositoryImp.addUserOptions(
    userId: String,
    favorIds: String
): StatusResult {
    return if (!preferences.accessToken.isNullOrEmpty()) {
        // Refreshes when the stored expiry, in epoch seconds, is behind now; for example expiredIn
        // 1000 at time 1001 refreshes.
        if (preferences.expiredIn < (System.currentTimeMillis() / 1000)) {
            var result = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken,
                preferences.refreshToken!!
            )
            preferences.accessToken = "Bearer ${result.access_token}"
            preferences.expiredIn = result.expires_in
        }
        api.updateUserFavors(preferences.accessToken!!, userId, RetrofitClient.deviceToken, favorIds)
    } else {
        api.postUserFavors(userId, RetrofitClient.deviceToken, favorIds)
    }
}
