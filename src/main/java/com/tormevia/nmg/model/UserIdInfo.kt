/*
 * Pairs a numeric user id with an integer status code.
 */
package com.tormevia.nmg.model

data class UserIdInfo(
    val user_id: Int,
    val status: Int
)
