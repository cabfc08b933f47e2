/*
 * Holds a CSS text string as a single value.
 */
package com.tormevia.nmg.model

data class Css(
    val content: String
)
