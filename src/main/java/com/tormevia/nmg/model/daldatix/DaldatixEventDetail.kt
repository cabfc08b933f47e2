package com.tormevia.nmg.model.daldatix

import com.tormevia.nmg.model.Content

/**
 * Snake_case property names match the JSON keys directly, so renaming one breaks deserialization.
 * Share fields fulfil DaldatixShareable.
 */
data class DaldatixEventDetail(
    val brand: String?,
    val cover_image: String?,
    val end_date: String?,
    val event_date: String?,
    val location: String?,
    val name: String?,
    val slug: String?,
    val tag: List<Tag>?,
    val content: List<Content>?,
    override val share_title: String?,
    override val share_link: String?,

    ) : DaldatixShareable
