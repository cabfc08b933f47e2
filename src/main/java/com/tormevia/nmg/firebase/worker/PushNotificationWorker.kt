/*
 * Runs as a WorkManager coroutine job that downloads an optional image and posts a custom-layout
 * notification built from the job's input data. doWork passes the result of downloadImage straight
 * into showNotification. Any throwable from either step is logged to Crashlytics and becomes
 * Result.failure(). Both helpers read inputData keys (IMAGE_URL, TITLE, BODY, MESSAGE_ID, MAP) and
 * use the worker's notificationManager, so they take the worker as an argument. Tapping the
 * notification opens NotificationActivity with the title, body, an id and any extra keys listed
 * under MAP.
 */
package com.tormevia.nmg.firebase.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tormevia.nmg.activity.NotificationActivity

import hk.gotrip.mobileapp.R

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class PushNotificationWorker(context : Context, params : WorkerParameters) : CoroutineWorker(context , params) {
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The IO dispatcher is needed because the OkHttp call and Glide's get() both block the calling
     * thread.
     */
    private val workContext: CoroutineContext = Dispatchers.IO
    companion object{
        fun downloadImage(worker:PushNotificationWorker):Bitmap?{
            var bitmap:Bitmap? = null
            val imageUrl = worker.inputData.getString("IMAGE_URL")
            // An empty URL returns null without a request; a missing key also ends with null,
            // because the block below is skipped.
            if(imageUrl == "")
            {
                return bitmap
            }
            if (imageUrl != null) {
                val request = Request.Builder()
                    .url(imageUrl).build()
                val okHttp = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .callTimeout(30,TimeUnit.SECONDS)
                    .addInterceptor(RequestInterceptor(0))
                    .build()

                try {
                    // execute() is synchronous and blocks until the response arrives or the
                    // 30-second timeouts end the call.
                    val response = okHttp.newCall(request).execute()
                    // decodeStream gives null when the bytes are not a decodable image, so a
                    // non-image body yields a notification without a picture rather than an error.
                    bitmap = if (response.body != null)
                        BitmapFactory.decodeStream(response.body!!.byteStream()) else null
                    response.close()
                }
                catch (e:Exception)
                {
                    FirebaseCrashlytics.getInstance().log(e.toString())
                    // Rethrowing sends the failure to doWork, which returns failure, so no
                    // notification is posted when the download throws.
                    throw e
                }
            }
            return bitmap
        }
        fun showNotification(worker: PushNotificationWorker,image:Bitmap?){
            // The id is a random value from 0 to 999998, so a new notification normally takes its
            // own slot instead of replacing an earlier one; equal draws replace.
            val notificationId:Int= (Math.random() * 999999).toInt()
            val titleText = worker.inputData.getString("TITLE")
            val bodyText = worker.inputData.getString("BODY")
            val intent = Intent(worker.applicationContext,NotificationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // MESSAGE_ID is preferred and EXTRA_NOTIFICATION_ID is the fallback; the extra is
                // null when both are absent.
                putExtra("EXTRA_NOTIFICATION_ID",worker.inputData.getString("MESSAGE_ID")?:worker.inputData.getString("EXTRA_NOTIFICATION_ID"))
                putExtra("title",titleText)
                putExtra("body",bodyText)
            }
            // PendingIntents that share a request code and an equal intent are treated as one, and
            // FLAG_UPDATE_CURRENT would then overwrite an earlier notification's extras; a random
            // code keeps them apart.
            val requestCode : Int = (Math.random() * 999999).toInt()
            // MAP lists the names of other input keys, each copied as a string extra. For example,
            // MAP = ["deeplink"] copies the input's "deeplink" value. If MAP is not a String
            // array, the cast gives null and nothing is copied.
            val array = worker.inputData.keyValueMap["MAP"] as? Array<String>
            array?.forEach {
                intent.putExtra(it,worker.inputData.getString(it))
            }
            val content = PendingIntent.getActivity(
                worker.applicationContext,
                requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // iconView becomes the expanded view and normalLayout the collapsed one; both get the
            // same title, body and image.
            val iconView = RemoteViews(worker.applicationContext.packageName, R.layout.layout_head_remote_view2)
            val normalLayout = RemoteViews(worker.applicationContext.packageName, R.layout.layout_remote_view2)
            when {
                // isEmpty is true for both null and "", so the view is hidden rather than left
                // blank.
                TextUtils.isEmpty(titleText) -> {
                    normalLayout.run {
                        setViewVisibility(R.id.title,View.GONE)
                    }
                    iconView.run {
                        setViewVisibility(R.id.title,View.GONE)
                    }

                }
                else -> {
                    normalLayout.run {
                        setTextViewText(R.id.title, titleText)
                    }
                    iconView.run {
                        setTextViewText(R.id.title, titleText)
                    }
                }
            }
            when {
                TextUtils.isEmpty(bodyText) -> {
                    normalLayout.run {
                        setViewVisibility(R.id.body,View.GONE)
                    }
                    iconView.run {
                        setViewVisibility(R.id.body,View.GONE)
                    }
                }
                else -> {
                    normalLayout.run {
                        setTextViewText(R.id.body, bodyText)
                    }
                    iconView.run {
                        setTextViewText(R.id.body, bodyText)
                    }
                }
            }
            normalLayout.run {
                setImageViewBitmap(R.id.image, image)
            }
            iconView.run {
                setImageViewBitmap(R.id.image, image)
            }
            // get() blocks until the bitmap is loaded, which is allowed here because the worker
            // runs off the main thread.
            val defaultImage = Glide.with(worker.applicationContext)
                .asBitmap()
                .load(R.drawable.notification_icon)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()

            // The channel id must match the channel created below, or the notification is not
            // posted to it.
            val notification = NotificationCompat.Builder(worker.applicationContext, "nmg_channel_01").apply {
                setLargeIcon(defaultImage)
                color = ContextCompat.getColor(worker.applicationContext, R.color.colorPrimary)
                setContentIntent(content)
                setSmallIcon(R.drawable.notification_icon)
                setContent(normalLayout)
                setCustomBigContentView(iconView)
                setContentTitle(titleText ?: "")
                setContentText(bodyText ?: "")
                setDefaults(Notification.DEFAULT_ALL)
                setAutoCancel(true)
                priority = NotificationCompat.PRIORITY_MAX
            }.build()
                // provides the channel the notification is posted to, as the service names it
                val notificationChannel = NotificationChannel("nmg_channel_01", "nmg", NotificationManager.IMPORTANCE_DEFAULT)
                // The channel is created on every call before notify; creating an existing id
                // again does not add a second channel.
                worker.notificationManager.createNotificationChannel(notificationChannel)
                worker.notificationManager.notify(notificationId,notification)
        }
    }
    override suspend fun doWork(): Result = withContext(workContext) {
        return@withContext try {
            showNotification(this@PushNotificationWorker,downloadImage(this@PushNotificationWorker))
            Result.success()
        }
        catch (throwable:Throwable){
            FirebaseCrashlytics.getInstance().log(throwable.toString())
            Result.failure()
        }
    }
}
