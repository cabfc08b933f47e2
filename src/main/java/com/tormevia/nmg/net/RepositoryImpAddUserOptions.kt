package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

/**
 * Sends with the stored token when one exists, otherwise anonymously; an expired token is
 * refreshed first.
 */
internal suspend fun RepositoryImp.addUserOptions(
    userId: String,
    favorIds: String
): StatusResult {
    return if (!appCache.userToken.isNullOrEmpty()) {
        // expireTime is compared in seconds, so the millisecond clock is divided by 1000.
        if (appCache.expireTime < (System.currentTimeMillis() / 1000)) {
            var result = api.refreshToken(
                appCache.userToken!!,
                RetrofitClient.deviceToken,
                appCache.refreshToken!!
            )
            // The token is stored with the "Bearer " prefix and read back as is.
            appCache.saveAccessToken("Bearer ${result.access_token}")
            appCache.saveExpiresIn(result.expires_in)
        }
        api.addUserOptionsAuth(appCache.userToken!!, userId, RetrofitClient.deviceToken, favorIds)
    } else {
        api.addUserOptionsNoAuth(userId, RetrofitClient.deviceToken, favorIds)
    }
}
