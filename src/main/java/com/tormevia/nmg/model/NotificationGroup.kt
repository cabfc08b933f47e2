package com.tormevia.nmg.model

/**
 * One row of the notification list: a day's notifications under its date, or the footer that
 * offers the push settings.
 */
data class NotificationGroup(
    val groupName: String? = null,
    val notifications: List<Notification> = emptyList(),
    val isFooter: Boolean = false,
    val headerDate: String? = groupName
)
