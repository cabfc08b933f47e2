/*
 * Holds the fields tracked for one clicked listing item; every field defaults to an empty or zero
 * value.
 */
package com.tormevia.nmg.viewmodel

data class ArticleListingClickTrackingData(
    var index: Int = 0,
    var title: String = "",
    var itemType: String = "",
    var position: Int = 0,
    var itemId: String = "",
    var tags: List<String> = listOf()
)
