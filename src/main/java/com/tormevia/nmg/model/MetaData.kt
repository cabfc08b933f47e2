/*
 * Paging metadata with a total count and next and previous strings; JSON keys must match these
 * property names exactly.
 */
package com.tormevia.nmg.model

data class MetaData(
    val total_count: Int,
    val next: String,
    val previous: String
)
