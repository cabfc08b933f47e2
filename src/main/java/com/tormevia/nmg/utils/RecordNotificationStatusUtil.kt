/*
 * Reports whether notifications are enabled through the tracker's client cast to RepositoryImp,
 * swallowing any Exception.
 */
package com.tormevia.nmg.utils

import com.tormevia.nmg.net.RepositoryImp

internal suspend fun recordNotificationStatus(tracker: NotificationStatusTracker, enable: Boolean) {
    try {
        (tracker.networkClient as RepositoryImp).recordNotificationStatus(enable)
    } catch (error : Exception) {
        // failures are ignored
    }
}
