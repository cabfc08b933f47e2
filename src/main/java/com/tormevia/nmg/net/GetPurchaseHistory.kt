/*
 * Fetches one page of purchase history for this device, after first refreshing the stored access
 * token when one exists and its expiry, compared in epoch seconds, has passed.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.subscrpition.History

suspend fun RepositoryImp.getPurchaseHistory(offset: Int, pageSize: Int): ResponseData<List<History>> {
    if (!preferences.accessToken.isNullOrEmpty()) {
        // Refresh the stored access token once it has expired
        if (preferences.expiredIn < (System.currentTimeMillis() / 1000)) {
            val refreshTokenResult = api.refreshAuthToken(
                preferences.accessToken!!,
                RetrofitClient.deviceToken, preferences.refreshToken!!
            )
            // The new token is saved with its Bearer prefix, so later calls can send it as is.
            preferences.accessToken = "Bearer ".plus(refreshTokenResult.access_token)
            preferences.expiredIn = refreshTokenResult.expires_in
        }
    }
    return api.fetchPurchaseHistory(
        offset, pageSize,
        RetrofitClient.deviceToken
    )
}
