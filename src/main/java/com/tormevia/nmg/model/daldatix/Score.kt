/*
 * Pairs a nullable name with a nullable integer score value.
 */
package com.tormevia.nmg.model.daldatix

data class Score(
    val name: String?,
    val score: Int?
)
