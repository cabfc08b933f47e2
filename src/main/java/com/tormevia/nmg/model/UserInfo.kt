/*
 * Holds user profile strings and error data; three var properties can change after construction.
 */
package com.tormevia.nmg.model

data class UserInfo(
    val user_id: String,
    val nickname: String,
    val avatar: String,
    var nmg_id: String,
    val error: ErrorData,
    var has_valid_subscription: Boolean = false,
    var is_daldatix_member:Int = 0,
    val email: String?
)
