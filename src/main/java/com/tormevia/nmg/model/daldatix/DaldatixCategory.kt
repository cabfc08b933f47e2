/*
 * Pairs a category id with its name, and both may be null.
 */
package com.tormevia.nmg.model.daldatix

data class DaldatixCategory(
    val id: Int?,
    val name: String?,
)
