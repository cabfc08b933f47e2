package notification

import android.content.Context
import com.tormevia.nmg.NmgApplication

/**
 * The app's store of received notifications: each one's unread state, kept by notification id in
 * the private "nmg_notifications" file.
 */
class NotificationApi(context: Context = NmgApplication.getInstance()) {
    private val preferences = context.getSharedPreferences("nmg_notifications", Context.MODE_PRIVATE)

    fun setUnread(notificationId: String, unread: Boolean) {
        preferences.edit().putBoolean(notificationId, unread).apply()
    }
}
