/*
 * Generic page of results, pairing a list of items of any type with its Summary.
 */
package com.tormevia.nmg.model.daldatix

data class PageData<T>(
    val data: List<T>,
    val summary: Summary
)
