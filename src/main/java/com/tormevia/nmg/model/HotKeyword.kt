/*
 * Holds a single keyword name as a non-null string.
 */
package com.tormevia.nmg.model

data class HotKeyword(
    val name: String,
)
