/*
 * Marks a notification read or unread by casting analytics to NotificationApi and calling
 * setUnread on it.
 */
package com.tormevia.nmg.viewmodel

import notification.NotificationApi

internal suspend fun SplashViewModel.setUnreadStateSuspend(notificationId: String, unread: Boolean){
    val analytics = analytics as NotificationApi
    analytics.setUnread(notificationId, unread)
}
