/*
 * Groups an action string with its Resource and Subject; every field is nullable.
 */
package com.tormevia.nmg.model.mediace

data class Input(
    val action: String?,
    val resource: Resource?,
    val subject: Subject?
)
