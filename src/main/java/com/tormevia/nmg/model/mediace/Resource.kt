/*
 * Describes a resource by bu, type and a nullable list of subscription_tag strings.
 */
package com.tormevia.nmg.model.mediace

data class Resource(
    val bu: String?,
    val subscription_tag: List<String>?,
    val type: String?
)
