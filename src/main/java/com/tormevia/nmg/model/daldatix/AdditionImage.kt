/*
 * Wraps one image URL, and data-class equality compares that URL.
 */
package com.tormevia.nmg.model.daldatix

data class AdditionImage(
    val url: String
)
