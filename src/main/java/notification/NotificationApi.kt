package notification

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.Notification
import java.util.Calendar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The app's store of received notifications, in the private "nmg_notifications" file: the list as
 * JSON, and each one's unread state kept by notification id.
 */
class NotificationApi(context: Context = NmgApplication.getInstance()) {
    private val preferences = context.getSharedPreferences("nmg_notifications", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The number of unread notifications, sent again whenever the file changes. */
    val unreadFlow: Flow<Int> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(unreadCount()) }
        trySend(unreadCount())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun setUnread(notificationId: String, unread: Boolean) {
        preferences.edit().putBoolean(notificationId, unread).apply()
    }

    fun setUnreadState(notification: Notification, unread: Boolean) {
        notification.id?.let { setUnread(it, unread) }
    }

    /** The notifications received since from, newest first. */
    fun getNotifications(from: Calendar): List<Notification> =
        stored().filter { it.createDate >= from.timeInMillis }
            .sortedByDescending { it.createDate }
            .onEach { n -> n.id?.let { n.unRead = preferences.getBoolean(it, n.unRead) } }

    @Synchronized
    fun saveNotification(notification: Notification) {
        preferences.edit().putString(LIST_KEY, gson.toJson(stored() + notification)).commit()
    }

    private fun unreadCount() = stored().count { n -> n.id?.let { preferences.getBoolean(it, n.unRead) } ?: n.unRead }

    private fun stored(): List<Notification> =
        preferences.getString(LIST_KEY, null)?.let { gson.fromJson(it, Array<Notification>::class.java).toList() }
            ?: emptyList()

    private companion object {
        const val LIST_KEY = "notification_list"
    }
}
