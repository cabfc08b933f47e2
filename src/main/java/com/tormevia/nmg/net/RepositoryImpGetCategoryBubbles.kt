/*
 * Loads navigation bubbles, authenticated when an access token is stored, as a guest when it is
 * null or empty.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.Bubble

internal suspend fun RepositoryImp.getCategoryBubbles(): List<Bubble> {
    return if (!preferences.accessToken.isNullOrEmpty()) {
        if (preferences.expiredIn < (System.currentTimeMillis() / 1000)) {
            val result = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken,
                preferences.refreshToken!!
            )
            preferences.accessToken = "Bearer ${result.access_token}"
            // expires_in is stored as returned and compared with epoch seconds on the next call.
            preferences.expiredIn = result.expires_in
        }
        api.fetchNavBubbles(preferences.accessToken!!);
    } else {
        api.fetchNavBubblesGuest();
    }
}
