package notification

import app.notification.StoredNotification
import com.tormevia.nmg.model.Notification
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.Sort
import java.util.Calendar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app's store of received notifications, in the default Realm the application configures. */
class NotificationApi {

    /** The number of unread notifications, sent again after each change to the Realm. */
    val unreadFlow: Flow<Int> = callbackFlow {
        // Realm change listeners need a Looper thread, so this flow is collected on one; the Realm
        // stays open until the collector stops, then awaitClose closes it.
        val realm = Realm.getDefaultInstance()
        val listener = RealmChangeListener<Realm> { trySend(unreadCount(it)) }
        // The current count is sent before the listener is added, so a collector gets a value even
        // when nothing changes.
        trySend(unreadCount(realm))
        realm.addChangeListener(listener)
        awaitClose {
            realm.removeChangeListener(listener)
            realm.close()
        }
    }

    fun setUnread(notificationId: String, unread: Boolean) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            // An unknown id matches nothing, and the transaction commits with no change.
            it.where(StoredNotification::class.java).equalTo("id", notificationId).findFirst()?.unRead = unread
        }
    }

    fun setUnreadState(notification: Notification, unread: Boolean) {
        // A notification with a null id is skipped.
        notification.id?.let { setUnread(it, unread) }
    }

    /** The notifications received since from, newest first. */
    fun getNotifications(from: Calendar): List<Notification> = Realm.getDefaultInstance().use { realm ->
        realm.where(StoredNotification::class.java)
            .greaterThanOrEqualTo("createDate", from.timeInMillis)
            .sort("createDate", Sort.DESCENDING)
            .findAll()
            .map { it.toNotification() }
    }

    /** Copies every field of the notification into a new stored record. */
    fun saveNotification(notification: Notification) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction {
            it.insert(StoredNotification(notification.id, notification.title, notification.body,
                notification.postId, notification.itemType, notification.page,
                notification.params, notification.createDate, notification.image,
                notification.unRead, notification.landingUrl))
        }
    }

    /**
     * Loads every stored record and counts unread ones in memory, so the cost grows with all
     * notifications, not only unread ones.
     */
    private fun unreadCount(realm: Realm) = realm.where(StoredNotification::class.java).findAll().count { it.unRead }
}
