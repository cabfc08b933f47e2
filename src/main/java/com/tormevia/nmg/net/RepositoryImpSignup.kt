/*
 * Registers a new account, sending the marketing-mail choice to the API as the string "1" for true
 * or "0" for false.
 */
package com.tormevia.nmg.net

import com.tormevia.nmg.model.LoginResult

suspend fun RepositoryImp.signup(
        deviceToken: String,
        email: String,
        pwd: String,
        isMarketingMailSubscribed: Boolean
):LoginResult{
    val mailSubscribed = if (isMarketingMailSubscribed) "1" else "0"
    return api.signUp(deviceToken, email, pwd, mailSubscribed)
}
