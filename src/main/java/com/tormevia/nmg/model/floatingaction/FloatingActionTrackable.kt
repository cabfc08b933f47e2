package com.tormevia.nmg.model.floatingaction

/**
 * The [FloatingActionTrackable] is a data class for tracking the floating action button
 *  @param gaEventName The analytics event name
 *  @param gaDimension The analytics dimension for the event
 */
data class FloatingActionTrackable(
    val gaEventName: String,
    val gaDimension: String
)
