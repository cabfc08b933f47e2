/*
 * Forwards a notification's unread flag to the injected NotificationRepository inside launchUI,
 * exposing no result.
 */
package com.tormevia.nmg.viewmodel

import app.shared.core.notification.repository.NotificationRepository

class NotificationViewModel(private val notificationRepository: NotificationRepository) : BaseViewModel() {
    fun setUnreadState(notificationId: String, unread: Boolean) {
        launchUI {
            notificationRepository.setUnreadState(notificationId, unread)
        }
    }
}
