package com.tormevia.nmg.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A received push as the notification inbox keeps it (MyFirebaseMessagingService builds it from the
 * message; createDate is the message's sent time).
 */
data class Notification(
    val id: String?,
    val title: String?,
    val body: String?,
    val postId: String?,
    val itemType: String?,
    val page: String?,
    val params: String?,
    val createDate: Long,
    val image: String?,
    var unRead: Boolean = true,
    val landingUrl: String? = null
) {
    /** The day the list groups this notification under. */
    val displayDate: String
        get() = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(createDate))

    /**
     * createDate is taken as milliseconds since the epoch, which is what Date expects. Both
     * formats use the device's default time zone.
     */
    val displayTime: String
        get() = SimpleDateFormat("HH:mm", Locale.US).format(Date(createDate))
}
