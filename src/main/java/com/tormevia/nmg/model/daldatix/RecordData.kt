/*
 * One record entry with a nullable date string, description and integer reward, each of which may
 * be absent.
 */
package com.tormevia.nmg.model.daldatix

data class RecordData(
    val date: String?,
    val description: String?,
    val reward: Int?
)
