/*
 * Holds one nullable Input carrying the action, resource and subject fields.
 */
package com.tormevia.nmg.model.mediace

data class CheckAllowBody(
    val input: Input?
)
