/*
 * Carries one description string, which unlike the sibling models is non-nullable.
 */
package com.tormevia.nmg.model.daldatix

data class DaldatixIntroDescData(
    val desc: String
)
