/*
 * Runs on the main thread to load a push notification's image with Glide into a NotificationTarget
 * bound to the notification's RemoteViews. A FirebaseEvent listener is built from the service,
 * message, views, manager, id and notification, and it receives the outcome of the load.
 */
package com.tormevia.nmg.firebase

import android.app.Notification
import android.app.NotificationManager
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import hk.gotrip.mobileapp.R
import com.bumptech.glide.request.target.NotificationTarget
import kotlin.jvm.internal.Ref

class NotificationImageLoader(private val service: MyFirebaseMessagingService, private val imageUrlRef: Ref.ObjectRef<String>,
                              private val imageTarget: NotificationTarget, private val message: RemoteMessage,
                              private val remoteViews: RemoteViews, private val notificationManager: NotificationManager,
                              private val notificationId: Int, private val notification: Notification) : Runnable {
    override fun run() {
        try {
            // Glide's memory cache is cleared before every load. That call must run on the main
            // thread, which is why this class is a Runnable posted there.
            Glide.get(service.applicationContext).clearMemory()
            Glide.with(service.applicationContext).asBitmap()
                .placeholder(R.drawable.notification_icon)
                .listener(FirebaseEvent(service, message, remoteViews, notificationManager, notificationId,
                    notification
                )
                )
                .load(imageUrlRef.element)
                .into(imageTarget)
        } catch (e: Exception) {
            // Exceptions from starting the load are only printed.
            e.printStackTrace()
        }
    }

}
