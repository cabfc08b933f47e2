/*
 * Describes a subject by bu, id, type and email, each of which may be null.
 */
package com.tormevia.nmg.model.mediace

data class Subject(
    val bu: String?,
    val id: String?,
    val type: String?,
    val email: String?
)
