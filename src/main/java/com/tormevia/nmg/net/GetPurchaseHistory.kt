package com.tormevia.nmg.net

import com.tormevia.nmg.model.ResponseData
import com.tormevia.nmg.model.subscrpition.History

/**
 * Refreshes an expired token first, but the history call itself sends only the device token, never
 * the access token.
 */
suspend fun RepositoryImp.getPurchaseHistory(offset: Int, pageSize: Int): ResponseData<List<History>> {
    if (!preferences.getAccessToken().isNullOrEmpty()) {
        // Refresh the stored access token once it has expired
        if (preferences.getExpiresAt() < (System.currentTimeMillis() / 1000)) {
            // The refresh request sends the old bearer token, so a missing refresh token throws
            // here.
            val refreshTokenResult = api.refreshToken(
                preferences.getAccessToken()!!,
                RetrofitClient.deviceToken, preferences.getRefreshToken()!!
            )
            // The "Bearer " prefix is stored with the token, so later calls pass it unchanged.
            preferences.setAccessToken("Bearer ".plus(refreshTokenResult.access_token))
            preferences.setExpiresIn(refreshTokenResult.expires_in)
        }
    }
    return api.getPurchaseHistory(
        offset, pageSize,
        RetrofitClient.deviceToken
    )
}
