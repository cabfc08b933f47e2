/*
 * Carries a login's access and refresh tokens, their expires_in lifetime and error data.
 */
package com.tormevia.nmg.model

data class LoginResult(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Int,
    val error: ErrorData
)
