/*
 * Forwards a logout request with the given access, device and refresh tokens straight to the API.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.StatusResult

suspend fun RepositoryImp.logout(accessToken: String,
                                 deviceToken: String,
                                 refreshToken: String):StatusResult{
    return api.logout(accessToken, deviceToken, refreshToken)
}
