/*
 * A tag holding a nullable name and a nullable handle_name.
 */
package com.tormevia.nmg.model.daldatix

data class Tag(
    val name: String?,
    val handle_name: String?
)
