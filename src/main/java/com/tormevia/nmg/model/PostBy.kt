/*
 * Posting user's id, nickname and profile picture; all fields are non-null.
 */
package com.tormevia.nmg.model

data class PostBy(
    val userId: Int,
    val nickname: String ,
    val profile_picture: String
)
