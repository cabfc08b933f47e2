package com.quatavia.mobile.design.widgets.upcomming

/**
 * What the "up next" overlay shows of the coming video.
 */
data class UpcomingItem(
    val imageURL: String,
    val title: String,
    val description: String,
)
