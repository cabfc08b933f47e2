/*
 * Refreshes the stored access token through RepositoryImp and writes the result back to
 * preferences. A missing or empty refresh token ends it before any request. A response without
 * access_token, or an HTTP 400, clears the access token, refresh token and expiry; any other
 * exception leaves them unchanged.
 */
package com.tormevia.nmg.viewmodel

import com.tormevia.nmg.model.LoginResult
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import retrofit2.HttpException

private suspend fun SplashViewModel.refreshTokenRequest(){

    if (preferences.getAccessToken() == "Bearer null") {
        preferences.setAccessToken(null)
    }

    // isEmpty() != false is true both when the token is null (null != false) and when it is empty.
    if (preferences.getRefreshToken()?.isEmpty() != false) {
        return
    }

    try {
        val repository = apiService as RepositoryImp
        val res: LoginResult = repository.refreshToken(preferences.getAccessToken()!!,
            NetworkConfig.appVersion,preferences.getRefreshToken()!!)
        if(res.access_token!=null){
            // The raw token is stored with the "Bearer " prefix, the same form checked against
            // "Bearer null" above.
            preferences.setAccessToken("Bearer " + res.access_token)
            preferences.setExpiresIn(res.expires_in)
        }else{
            preferences.setAccessToken(null)
            preferences.setRefreshToken(null)
            preferences.setExpiresIn(0)
        }
    } catch (e: Exception)
    {
        if (e is HttpException && e.code() == 400) {
            preferences.setAccessToken(null)
            preferences.setRefreshToken(null)
            preferences.setExpiresIn(0)
        }
    }
}
