/*
 * Drives push notifications end to end under Robolectric's paused looper. deliver builds a message
 * bundle and hands it straight to the app's messaging service. shown then polls the shadow
 * notification manager until the notifications are posted. One test follows a notification's
 * content intent through the splash screen to the screen it lands on. The other opens the inbox,
 * taps a row, simulates a process restart by building a second application over the same base
 * context, and reopens the inbox to check the read state survived.
 */
package com.tormevia.nmg.firebase

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.firebase.messaging.RemoteMessage
import com.tormevia.nmg.AppRun
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.TestApi
import com.tormevia.nmg.activity.NotificationListActivity
import com.tormevia.nmg.activity.SplashActivity
import com.tormevia.nmg.activity.VideosDetailActivity
import hk.gotrip.mobileapp.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Pushes delivered as the host delivers them: a RemoteMessage from its bundle to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushTest {

    /** The host runs the app in its default process (named after the package) and starts WorkManager there through the manifest's startup provider, as here. */
    @Before
    fun start() {
        // Frame callbacks now wait for the looper clock to advance, which keeps drawing in step
        // with the AppRun.settle calls.
        ShadowChoreographer.setPaused(true)
        // The package name is set in both places Robolectric reports a process name from, so a
        // default-process check sees the same answer whichever one it reads.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    }

    /**
     * This is a getter rather than a stored value, so each use reads the application Robolectric
     * holds for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun deliver(id: String, title: String, vararg data: Pair<String, String>) {
        val bundle = Bundle().apply {
            putString("google.message_id", id)
            putLong("google.sent_time", System.currentTimeMillis())
            putString("title", title)
            putString("body", "$title …")
            data.forEach { putString(it.first, it.second) }
        }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * Polls up to 150 times, with one settle step between checks, and returns as soon as at least
     * two notifications exist, which is how many each caller delivers. After the last try it
     * returns whatever was posted, so a shortfall shows up in the assertions rather than as an
     * error here.
     */
    private fun shown(): List<Notification> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        repeat(150) {
            if (shadowOf(manager).allNotifications.size >= 2) return shadowOf(manager).allNotifications
            AppRun.settle(1)
        }
        return shadowOf(manager).allNotifications
    }

    @Test
    fun pushesAreShownAndATapOpensTheArticle() {
        // One push carries a full landing link and the other only a post id and item type, so both
        // ways of addressing content reach the service.
        deliver("m1", "颱風消息", "landing_url" to "nmg://post/2001")
        deliver("m2", "颱風影片", "post_id" to "2007", "item_type" to "video")
        val notifications = shown()
        assertEquals(setOf("颱風消息", "颱風影片"), notifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
        val article = notifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "颱風消息" }
        // Launching the saved intent of the notification's PendingIntent gives the activity a tap
        // would open; the next assertion expects that activity to start the splash screen.
        val trampoline = AppRun.launch(shadowOf(article.contentIntent).savedIntent)
        val splash = shadowOf(trampoline).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals("nmg://post/2001", splash.getStringExtra("push_link"))
        // AppRun.landing follows the splash from a launcher start; only the second part of its
        // result, the intent of the screen reached, is checked.
        val (_, target) = AppRun.landing(AppRun.startFromLauncher(splash))
        assertEquals("com.tormevia.nmg.activity.newsdetail.NewsDetailActivity", target!!.component!!.className)
        assertEquals("2001", target.getStringExtra("detail_share_id"))
    }

    @Test
    fun theInboxListsThePushesMarksATappedOneReadAndKeepsThemAfterARestart() {
        deliver("m1", "颱風消息", "landing_url" to "nmg://post/2001")
        deliver("m2", "颱風影片", "post_id" to "2007", "item_type" to "video")
        // Called only to wait until both pushes are posted; its result is not needed here.
        shown()
        val inbox = AppRun.launch(Intent(app, NotificationListActivity::class.java))
        AppRun.settle(10)
        rows(inbox).getValue("颱風影片").performClick()
        val video = shadowOf(app).nextStartedActivity
        assertEquals(VideosDetailActivity::class.java.name to "2007", video.component!!.className to video.getStringExtra("detail_share_id"))
        // Settling before finishing the inbox gives the tap's pending work time to complete before
        // the restart.
        AppRun.settle(5)
        inbox.finish()
        restart()
        val again = AppRun.launch(Intent(app, NotificationListActivity::class.java))
        AppRun.settle(10)
        // The tapped video row must be not activated and the untouched article row activated, both
        // after the restart.
        assertEquals(mapOf("颱風消息" to true, "颱風影片" to false), rows(again).mapValues { it.value.isActivated })
    }

    /** A new process: a new application over the same files, whose start opens the inbox's Realm again. */
    private fun restart() {
        // attach is called by reflection with the existing base context, as the framework does
        // before onCreate, so the new application works over the same storage. onCreate then
        // repeats the app's startup.
        val restarted = NmgApplication()
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()
    }

    /** The inbox's rows by title. */
    private fun rows(inbox: Activity): Map<String, View> {
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its visible
        // rows without a drawn frame, so rows beyond that height are not found.
        val list = inbox.findViewById<RecyclerView>(R.id.rcvNotificationGroup)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val rows = mutableMapOf<String, View>()
        fun walk(view: View) {
            // Rows are recognised by the itemRoot id and keyed by their txtTitle text, so if two
            // rows share a title only the last one met is kept.
            if (view.id == R.id.itemRoot) rows[view.findViewById<TextView>(R.id.txtTitle).text.toString()] = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(list)
        return rows
    }

    companion object {
        /**
         * Reads TestApi.server once for the class, so whatever its first access sets up is done
         * before any test runs.
         */
        @JvmStatic
        @BeforeClass
        fun api() {
            TestApi.server
        }
    }
}
