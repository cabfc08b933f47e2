package app.notification

import com.tormevia.nmg.model.Notification
import io.realm.RealmObject

/** A received notification as the inbox's Realm keeps it: each field of the Notification it is copied from. */
open class StoredNotification(
    var id: String? = null,
    var title: String? = null,
    var body: String? = null,
    var postId: String? = null,
    var itemType: String? = null,
    var page: String? = null,
    var params: String? = null,
    var createDate: Long = 0,
    var image: String? = null,
    var unRead: Boolean = true,
    var landingUrl: String? = null
) : RealmObject() {
    /**
     * Arguments go by position and must follow Notification's constructor order; fields of the
     * same type would swap unnoticed.
     */
    fun toNotification() = Notification(id, title, body, postId, itemType, page, params, createDate, image, unRead, landingUrl)
}
