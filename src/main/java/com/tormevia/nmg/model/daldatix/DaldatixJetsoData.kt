/*
 * Holds one entry's fields, each nullable so any may be absent.
 */
package com.tormevia.nmg.model.daldatix

data class DaldatixJetsoData(
    val cover_photo: String?,
    val desc: String?,
    val slug: String?,
    val title: String?,
    val type: String?,
    val brand: String?
)
