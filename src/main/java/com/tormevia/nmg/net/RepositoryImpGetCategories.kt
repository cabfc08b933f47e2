/*
 * Loads categories, using the authenticated endpoint when a token is stored and the guest endpoint
 * otherwise.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.CategoryData
import com.tormevia.nmg.model.ResponseData

internal suspend fun RepositoryImp.getCategories(): ResponseData<List<CategoryData>> {
    return if (!preferences.accessToken.isNullOrEmpty()) {
        // Refreshes a lapsed token first; refreshToken must be set here, or `!!` throws.
        if (preferences.expiredIn < (System.currentTimeMillis() / 1000)) {
            val result = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken,
                preferences.refreshToken!!
            )
            // Stored with the Bearer prefix, so the fetch below sends it unchanged.
            preferences.accessToken = "Bearer ${result.access_token}"
            preferences.expiredIn = result.expires_in
        }
        api.fetchCategoriesWithAuth(preferences.accessToken!!);
    } else {
        api.fetchCategories();
    }
}
