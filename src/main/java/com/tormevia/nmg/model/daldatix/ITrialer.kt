/*
 * Holds an avatar, id, name and review count, and each one may be null.
 */
package com.tormevia.nmg.model.daldatix

data class ITrialer(
    val avatar: String?,
    val id: Int?,
    val name: String?,
    val review_count: Int?
)
