/*
 * Immutable record pairing a category id with its website and name.
 */
package com.tormevia.nmg.model

data class WordPressCategory(
    val id: Int,
    val website: String,
    val name: String
)
