/*
 * Immutable value bundling three strings (title, description, landing URL), compared field by
 * field.
 */
package com.tormevia.nmg.journey.tv.detail

data class TVDetailAdvertisingViewData(
    val title: String,
    val description: String,
    val landingUrl: String
)
