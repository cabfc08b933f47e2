package com.tormevia.nmg.net

import com.tormevia.nmg.model.Bubble

/**
 * Returns the user's bubbles when a token is stored, otherwise the default set.
 */
internal suspend fun RepositoryImp.getCategoryBubbles(): List<Bubble> {
    return if (!appCache.userToken.isNullOrEmpty()) {
        // Refreshes first when the expiry in seconds has passed; both tokens must be present.
        if (appCache.expireTime < (System.currentTimeMillis() / 1000)) {
            val result = api.refreshToken(
                appCache.userToken!!,
                RetrofitClient.deviceToken,
                appCache.refreshToken!!
            )
            appCache.saveAccessToken("Bearer ${result.access_token}")
            appCache.saveExpiresIn(result.expires_in)
        }
        api.getCategoryBubbles(appCache.userToken!!);
    } else {
        api.getDefaultBubbles();
    }
}
