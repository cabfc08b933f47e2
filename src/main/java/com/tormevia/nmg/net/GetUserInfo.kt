/*
 * Fetches a user's profile using either a passed or a stored access token.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.UserInfo

suspend fun RepositoryImp.getUserInfo(accessToken: String?, userId: String): UserInfo {
    // A caller's raw token gets the Bearer prefix here, while a null or empty one falls back to
    // the stored token, which is used as is.
    val token = if (accessToken.isNullOrEmpty()) {
        preferences.accessToken!!
    } else {
        "Bearer ".plus(accessToken)
    }

    return api.fetchUserProfile(
        token,
        userId, RetrofitClient.deviceToken
    )
}
