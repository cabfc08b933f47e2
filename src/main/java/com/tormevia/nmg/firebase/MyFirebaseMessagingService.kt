/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a stored notification record
 * and a shown system notification. onMessageReceived merges the notification payload's title, body
 * and image into the message's data map and drops messages whose merged title and body are both
 * blank. When notifications are enabled it saves a record through NotificationApi on an IO
 * coroutine. On Android P and later, display is handed to PushNotificationWorker through
 * WorkManager. Below P, the service builds a RemoteViews notification itself and posts a
 * NotificationImageLoader to the main thread to fetch the image.
 */
package com.tormevia.nmg.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.request.target.NotificationTarget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.NotificationActivity
import com.tormevia.nmg.firebase.worker.PushNotificationWorker
import com.tormevia.nmg.model.NmgMessageEvent
import com.tormevia.nmg.model.Notification as NmgNotification
import com.tormevia.nmg.net.NetworkConfig
import notification.NotificationApi
import hk.gotrip.mobileapp.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executors

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "FCM Service"

    /**
     * Lazy, so the preferences object is looked up only when a message first needs it.
     */
    private val preferencesLazy = lazy { NmgApplication.getInstance().appPreferences() }

    /**
     * Each expression is evaluated only for its side effect of initializing that object while the
     * service is constructed. The results are discarded.
     */
    init {
        NetworkConfig.reqApi
        NetworkConfig.mediaceApi
        NetworkConfig.daldatixApi
        NetworkConfig.mapCampaignApi
        NmgApplication.instance
        NmgApplication.getInstance().appPreferences()
        FirebaseCrashlytics.getInstance()
    }

    private val realmProvider = NotificationApi()
    private val channelId = "nmg_channel_01"
    private val channelName = "nmg"
    @JvmField
    val messageCounts = HashMap<RemoteMessage, Int>()

    private val scheduler = Executors.newScheduledThreadPool(10)

    /**
     * SupervisorJob keeps one failed save from cancelling the scope for later saves.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(message: RemoteMessage) {
        // Posted for every message, including ones later dropped as blank.
        EventBus.getDefault().post(NmgMessageEvent.ReceivedNewPushMessage())
        if (!messageCounts.containsKey(message)) {
            messageCounts[message] = 0
        }
        // These start empty, and the payload or data map may overwrite them, possibly with null.
        var imageUrl: String? = ""
        var title: String? = ""
        var body: String? = ""

        val remoteNotification = message.notification
        if (null != remoteNotification) {
            title = remoteNotification.title
            body = remoteNotification.body
            // yields "null" when the notification carries no image
            imageUrl = remoteNotification.imageUrl.toString()
        }
        // the message's own data map is updated in place, so later reads see the filled-in values
        var currentData: MutableMap<String, String?>? = null
        if (message.data.isNotEmpty()) {
            currentData = message.data as MutableMap<String, String?>
            // Data-map values win, and the payload only fills missing keys. For example, data
            // {title:"A"} with payload body "B" gives title "A" and body "B".
            currentData["title"] = currentData["title"] ?: title
            currentData["body"] = currentData["body"] ?: body
            if (currentData.containsKey("title")) {
                title = currentData["title"]
            }
            if (currentData.containsKey("body")) {
                body = currentData["body"]
            }

            // Without an "image" key, the payload's imageUrl string is kept.
            if (currentData.containsKey("image")) {
                imageUrl = currentData["image"]
            }
        }

        // Both checks read the merged data map. If the message's data map was empty, currentData
        // stays null and the message goes to the logging branch, even when the payload had text.
        if (!currentData?.get("title")?.trim().isNullOrBlank() || !currentData?.get("body")?.trim().isNullOrBlank()) {
            // The record is saved and the unread flag set only when the user allows notifications.
            // The display steps below run either way.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                preferencesLazy.value.hasNewNotification = true
                coroutineScope.launch {
                    try {
                        // message.data already holds the merged title and body because of the
                        // in-place update above.
                        val obj = NmgNotification(
                            message.messageId,
                            message.data["title"],
                            message.data["body"],
                            message.data["post_id"],
                            message.data["item_type"],
                            message.data["page"],
                            message.data["params"],
                            message.sentTime,
                            message.data["image"],
                            landingUrl = message.data["landing_url"],
                        )
                        realmProvider.saveNotification(obj)
                    } catch (e: Exception) {
                        // A failed save is only printed, so the push is still displayed.
                        println(e.message)
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                messageCounts.remove(message)
                val dataMap: MutableMap<String, Any?> = HashMap()
                dataMap["EXTRA_NOTIFICATION_ID"] = message.messageId
                dataMap["TITLE"] = title
                dataMap["BODY"] = body
                dataMap["IMAGE_URL"] = imageUrl
                // "MAP" holds the array of data keys next to the individual entries copied below.
                // Those entries are added after the fixed keys, so a data key that matches one of
                // them replaces that value.
                currentData?.keys?.toTypedArray()?.let { dataMap["MAP"] = it }
                if (currentData != null) {
                    for ((key, value) in currentData) {
                        dataMap[key] = value
                    }
                }
                val workRequestBuilder = OneTimeWorkRequestBuilder<PushNotificationWorker>()
                    .setInputData(Data.Builder().putAll(dataMap).build())

                // keep all on the same unique-work chain, run sequentially:
                WorkManager.getInstance(applicationContext).beginUniqueWork(
                    "PushNotificationWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workRequestBuilder.build()
                ).enqueue()
            } else {
                val intent = Intent(this, NotificationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("EXTRA_NOTIFICATION_ID", message.messageId)
                intent.putExtra("title", title)
                intent.putExtra("body", body)
                // The random value in 0..999998 is the PendingIntent request code. It keeps each
                // notification's intent distinct, because FLAG_UPDATE_CURRENT would otherwise
                // rewrite the extras of an earlier intent with the same code.
                val notificationId = (Math.random() * 999999).toInt()
                if (currentData != null) {
                    val keys: Set<String> = currentData.keys
                    for (key in keys) {
                        // Data entries are added after the fixed extras, so data "title" and
                        // "body" keys replace them with the same merged values.
                        intent.putExtra(key, currentData[key])
                    }
                }
                val pendingIntent = PendingIntent.getActivity(
                    this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )
                // One RemoteViews serves as both the collapsed and the expanded layout.
                val collapsedRemoteView =
                    RemoteViews(packageName, R.layout.layout_remote_view)
                // A null or empty title or body hides its view instead of leaving a blank line.
                if (title?.isNotEmpty() == true) {
                    collapsedRemoteView.setTextViewText(R.id.title, title)
                } else {
                    collapsedRemoteView.setViewVisibility(R.id.title, View.GONE)
                }
                if (body?.isNotEmpty() == true) {
                    collapsedRemoteView.setTextViewText(R.id.body, body)
                } else {
                    collapsedRemoteView.setViewVisibility(R.id.body, View.GONE)
                }
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.notification_icon)
                notificationBuilder.setContent(collapsedRemoteView)
                notificationBuilder.setCustomBigContentView(collapsedRemoteView)
                notificationBuilder.setColor(ContextCompat.getColor(baseContext, R.color.colorPrimary))
                // The standard title and text are also set, with "" standing in for null.
                notificationBuilder.setAutoCancel(true).setContentTitle(title ?: "")
                    .setContentText(body ?: "")
                val notification = notificationBuilder.build()
                // This id, separate from the request code above, is the one used to post the
                // notification and for the image target's update.
                val id = (Math.random() * 999999).toInt()
                val notifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created only on O and later, so within this branch it covers O
                // and O_MR1. Creating an existing channel id again does not duplicate it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    notifyManager.createNotificationChannel(chan)
                }
                // Glide's NotificationTarget puts the loaded bitmap into R.id.image and re-posts
                // the notification under the same id.
                val imageTarget = NotificationTarget(
                    this, R.id.image,
                    collapsedRemoteView, notification, id
                )
                if (imageUrl != null) {
                    // A non-empty URL is handed to NotificationImageLoader, which gets everything
                    // needed to post the notification. An empty URL hides the image slot and posts
                    // at once.
                    if (imageUrl.isNotEmpty()) {
                        // FCM calls this method off the main thread, and Glide's into() and
                        // clearMemory() must run on the main thread, so the loader is posted to
                        // the main looper.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(
                            NotificationImageLoader(
                                this,
                                ref(imageUrl),
                                imageTarget,
                                message,
                                collapsedRemoteView,
                                notifyManager,
                                id,
                                notification
                            )
                        )
                    } else {
                        collapsedRemoteView.setViewVisibility(R.id.image, View.GONE)
                        notifyManager.notify(id, notification)
                    }
                }
            }
        } else {
            try {
                // The try/catch keeps a failure while building the log text from escaping the
                // handler.
                logPush("receive push data empty, Message: ${message.data}")
            } catch (e: Exception) {
                logPush("receive push data empty, Message: e=${e.message}")
            }
        }
    }

    /**
     * Wraps a value in Kotlin's Ref.ObjectRef holder, the type NotificationImageLoader takes for
     * its URL.
     */
    private fun <T> ref(element: T) = Ref.ObjectRef<T>().also { it.element = element }


    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMessaging", "onNewToken")
        NmgApplication.instance
        // The refreshed token replaces any stored one.
        NmgApplication.getInstance().appPreferences().firebaseToken = token
    }

    fun logPush(msg: String) {
        Log.d(TAG, msg)
        // Crashlytics attaches log lines only to a report. Recording a synthetic "PushLog"
        // exception and sending unsent reports makes this line show up without waiting for a
        // crash.
        FirebaseCrashlytics.getInstance().log(msg)
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("PushLog"))
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }
}
