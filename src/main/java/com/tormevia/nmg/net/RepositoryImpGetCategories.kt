package com.tormevia.nmg.net

import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.ResponseData

/**
 * Signed-in users get their own categories; with no token the default list is returned instead.
 */
internal suspend fun RepositoryImp.getCategories(): ResponseData<List<CategoryData>> {
    return if (!appCache.userToken.isNullOrEmpty()) {
        // A stored expiry earlier than now, in seconds, triggers a refresh before the request.
        if (appCache.expireTime < (System.currentTimeMillis() / 1000)) {
            val result = api.refreshToken(
                appCache.userToken!!,
                RetrofitClient.deviceToken,
                appCache.refreshToken!!
            )
            // The new token is saved before the request, which then reads it back from appCache.
            appCache.saveAccessToken("Bearer ${result.access_token}")
            appCache.saveExpiresIn(result.expires_in)
        }
        api.getCategories(appCache.userToken!!);
    } else {
        api.getDefaultCategories();
    }
}
