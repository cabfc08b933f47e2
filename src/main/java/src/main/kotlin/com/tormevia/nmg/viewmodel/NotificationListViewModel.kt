/*
 * Builds the grouped notification list for a screen. fetchNotification reads stored notifications
 * from Realm on the IO dispatcher, groups them by display date and appends a footer group, and
 * isNotificationEmpty is derived from that result. setUnreadState clears the unread flag in memory
 * at once and writes the change through NotificationRepository in the background.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.tormevia.nmg.extensions.dayStart
import com.tormevia.nmg.model.Notification
import com.tormevia.nmg.model.NotificationGroup
import dto.NotificationDTO
import io.realm.Realm
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.NotificationRepository
import java.util.Calendar

class NotificationListViewModel : SettingViewModel(0) {
    private val tag = NotificationListViewModel::class.java.simpleName

    private val repository = NotificationRepository()

    val isNotificationEmpty: LiveData<Boolean>
    val notifications: MutableLiveData<List<NotificationGroup>> = MutableLiveData()

    init {
        // True when there are no groups or only footer groups, so the footer-only list that
        // fetchNotification produces when nothing is stored counts as empty.
        isNotificationEmpty = notifications.map { list -> list.isEmpty() || list.all { it.isFooter } }
    }

    fun fetchNotification() {
        val c = Calendar.getInstance()
        dayStart(c)
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val value = c.timeInMillis
                // No usable Realm means there is nothing to show
                val hasRealm = try {
                    // Opens and closes a Realm only to test that one can be obtained; any
                    // exception here yields false and therefore an empty list.
                    Realm.getDefaultInstance().use { it != null }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                val list: List<Notification> = if (hasRealm) {
                    Realm.getDefaultInstance().use { realm ->
                        realm.where(NotificationDTO::class.java)
                            .b(value)
                            .sort("createDate", Sort.DESCENDING)
                            .a()
                            .map { Notification.fromDTO(it!!) }
                    }
                } else {
                    emptyList()
                }

                val data = list.also {
                    Log.d(
                        tag,
                        "notification-click=$it"
                    )
                }.groupBy { it.displayDate }
                    .map {
                        // Notifications whose displayDate is null end up in one group with an
                        // empty header string.
                        return@map NotificationGroup(
                            it.key ?: "",
                            it.value
                        )
                    }
                    .toMutableList()
                    .apply {
                        // The footer group is always last, even when no notifications were found,
                        // which then gives a one-element list.
                        add(element = NotificationGroup(headerDate = null, isFooter = true))
                    }

                notifications.k(data)
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    fun setUnreadState(notification: Notification) {
        try {
            // The flag is set before the launch, so the caller's object changes immediately; a
            // null id skips the repository update.
            notification.unRead = false
            viewModelScope.launch(Dispatchers.IO) {
                notification.id?.let {
                    repository.updateUnread(it, false)
                }
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
