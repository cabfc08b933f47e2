/*
 * Wraps a list of tag strings in a value-compared data class.
 */
package com.tormevia.nmg.model

data class NewsSubscriptionInfo(
    val tags : List<String>
)
