/*
 * Runs one of many small jobs, chosen by the integer kind, against the target object given to the
 * constructor. run() switches on kind and casts target to the type that branch expects, so a
 * mismatched pair fails with a ClassCastException. Kind 26 only schedules work: it hands AsyncTask
 * a new kind 25 instance whose target is the kind 26 runnable, and kind 25 then reaches the client
 * through that runnable's WeakReference. Kinds 5, 4 and 16 use the runnable's own identity: kind 5
 * reposts itself, kind 4 removes its pending posts, and kind 16 is the key passed to CrashShield.
 */
package app.tasks2

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.e0_2
import androidx.appcompat.app.y0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.x1
import androidx.compose.ui.platform.AndroidComposeView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.view.z0_2
import androidx.databinding.r_2
import androidx.databinding.v_2
import androidx.databinding.x_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import app.actions.DeferredAction
import app.drawable.DrawableContainer
import app.extractor.Extractor
import app.internal.PaidZoneSubscribeTipsBinding
import app.internal.SerialTaskQueue
import app.jobs.QueuedTask
import app.jobs.SessionTask
import app.media.MediaPeriod
import app.menu.DispatchingMenu
import app.notifications.NotificationAccess
import app.refresh.RefreshController
import app.runnables.IndexedRunnable
import app.sessions.SessionHolder
import app.shield.CrashShield
import app.sockets.SocketUtils
import app.taskqueue.TaskQueue

import com.blankj.utilcode.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NetworkUtils.NetworkType
import com.blankj.utilcode.util.n_2
import com.blankj.utilcode.util.p_2
import com.blankj.utilcode.util.q_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.facebook.internal.g0_2
import com.facebook.internal.h0_2
import com.google.common.util.concurrent.w_2
import com.google.firebase.perf.metrics.AppStartTrace

import io.realm.internal.objectstore.OsSubscriptionSet

import java.io.Closeable
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.Socket
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import okhttp3.c0_2
import okhttp3.internal.connection.l_2

/**
 * target holds whatever object the chosen branch casts. kind is not range checked, so any value
 * not listed in run(), including a negative one, reaches the final else branch.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * The client is held only through a WeakReference, so this queued job does not keep it
     * reachable; kind 26 later schedules the cleanup.
     */
    constructor(client: c0_2) : this(WeakReference(client), 26)

    constructor(inner: TaskRunnable, error: Throwable) : this(inner, 28)

    constructor(text: CharSequence) : this(text, 10) {
        // forces initialization of the toast defaults
        val defaultMaker = com.blankj.utilcode.util.r_2.b
    }

    /**
     * Called only from kind 25, whose target is the kind 26 runnable that created it, so the
     * client is reached in two steps: the outer runnable's target, then its WeakReference. If the
     * client has already been collected, get() returns null and nothing is done.
     */
    private fun closeIdleConnections() {
        val client = ((target as TaskRunnable).target as WeakReference<*>).get() as c0_2?
        if (client != null) {
            (client.a.i() as ThreadPoolExecutor).shutdown()
            val pool = client.b.b as com.facebook.internal.c0_2
            // A ConcurrentLinkedQueue iterator stays usable while other threads change the queue
            // and supports remove, so connections can be dropped during the walk.
            val iterator = (pool.d as ConcurrentLinkedQueue<*>).iterator()
            while (iterator.hasNext()) {
                val connection = iterator.next() as l_2
                // The check on p and the removal happen under the connection's monitor, so code
                // holding the same lock cannot change p between them. Only a connection whose p is
                // empty is removed, has j set to true and yields its d for closing; any other
                // connection yields null and stays.
                val socket: Socket? = synchronized(connection) {
                    if (connection.p.isEmpty()) {
                        iterator.remove()
                        connection.j = true
                        connection.d
                    } else {
                        null
                    }
                }
                if (socket != null) {
                    // The socket is closed after the synchronized block, so the close does not run
                    // while the connection's monitor is held.
                    SocketUtils.closeQuietly(socket)
                }
            }
            // Tasks on the pool's queue are cancelled only when the walk left no connections at
            // all; a single busy connection keeps them.
            if ((pool.d as ConcurrentLinkedQueue<*>).isEmpty()) {
                (pool.b as TaskQueue).cancelAll()
            }
        }
    }

    override fun run() {
        when(kind){
            28 -> {
                target as TaskRunnable
                throw NullPointerException()
            }
            27 -> {
                // animate(true) runs before invalidateSelf() so the redraw shows the updated
                // state.
                val container = target as DrawableContainer
                container.animate(true)
                container.invalidateSelf()
            }
            26 -> {
                try {
                    // Any exception thrown while submitting, such as a rejected execution, is
                    // swallowed, and the cleanup is then skipped for this call.
                    AsyncTask.execute(TaskRunnable(this, 25))
                } catch (ignored: Exception) {
                }
            }
            25 -> closeIdleConnections()
            24 -> {
                val trace = target as AppStartTrace
                // y is set only while i is still null; once i has a value, this job leaves y
                // untouched.
                if (trace.i == null) {
                    trace.y = true
                }
            }
            23 -> (target as DeferredAction).perform()
            22 -> {
                val session = (target as SessionHolder).session
                // The new task is linked to the session's serial queue and appended to pending.
                val task: QueuedTask = SessionTask(session)
                val queue = session.taskQueue as SerialTaskQueue
                // The queue is assigned before the task is added, so it is already set if
                // runNextTask starts the task at once.
                task.queue = queue
                (queue.pending as ArrayDeque<QueuedTask>).add(task)
                // runNextTask is called only when no task is active; otherwise the new task just
                // waits in pending.
                if (queue.active == null) {
                    queue.runNextTask()
                }
            }
            21 -> {
                val period = target as MediaPeriod
                val sampleQueues = period.sampleQueues
                // Every sample queue is reset. When a queue has a DRM session, that session is
                // released with the queue's own dispatcher, and drmSession and downstreamFormat
                // are cleared so a later pass finds null and skips the release.
                sampleQueues.forEach { sampleQueue ->
                    sampleQueue.reset(true)
                    val session = sampleQueue.drmSession
                    if (session != null) {
                        session.release(sampleQueue.drmEventDispatcher)
                        sampleQueue.drmSession = null
                        sampleQueue.downstreamFormat = null
                    }
                }
                val extractorHolder: com.facebook.applinks.a_2 = period.extractorHolder
                // The extractor is released at most once because c is nulled right after release;
                // d is cleared whether or not an extractor was present.
                val extractor = extractorHolder.c as Extractor?
                if (extractor != null) {
                    extractor.release()
                    extractorHolder.c = null
                }
                extractorHolder.d = null
            }
            20 -> {
                val controller = target as RefreshController
                // refreshPending is cleared before refresh() is called, so the flag already reads
                // false while refresh runs.
                controller.refreshPending = false
                controller.refresh()
            }
            // ThreadLocal.set affects only the thread running this job; every other thread keeps
            // its own value of the flag.
            19 -> {
                ((target as PaidZoneSubscribeTipsBinding).threadFlag as ThreadLocal<Boolean?>).set(true)
            }
            18 -> {
                // A successful close returns from run() at once. An IOException or
                // RuntimeException is kept and logged as a warning with its stack, and any other
                // Throwable propagates to the caller.
                val error: Exception = try {
                    (target as Closeable).close()
                    return
                } catch (e: IOException) {
                    e
                } catch (e: RuntimeException) {
                    e
                }
                w_2.a.log(Level.WARNING, "thrown by close()", error)
            }
            17 -> {
                // SHOW_IMPLICIT marks the keyboard request as not explicitly made by the user.
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            16 -> {
                // The call is skipped while CrashShield reports this runnable as crashing. Any
                // throwable from h0_2.a goes to CrashShield, keyed on this runnable, instead of
                // leaving run().
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        h0_2.a(target as g0_2)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(this, e)
                    }
                }
            }
            15 -> {
                // Rebuilds the media view's inner API in order: it clears the children and the ad
                // component API, creates a new API from a loader for the stored context, attaches
                // it, and only then initializes it with the stored constructor params and this
                // view.
                val mediaView = target as MediaView
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.context)
                    .createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }
            14 -> {
                val resources = target as PaidZoneSubscribeTipsBinding
                // remove() blocks until a reference is enqueued, so this loop occupies its thread
                // until it is interrupted; each dequeued reference is cleaned up in turn.
                while (true) {
                    try {
                        // Each dequeued reference is cast to c_2, so a reference of any other type
                        // on this queue ends the loop with a ClassCastException.
                        val reference = (resources.referenceQueue as ReferenceQueue<*>).remove()
                                as com.bumptech.glide.load.engine.c_2
                        resources.cleanupReference(reference)
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and the loop ends.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            13 -> {
                val manager = target as com.bumptech.glide.l_2
                manager.c.f(manager)
            }
            // Kinds 12 and 11 share one action: calling a() on the p_2 target.
            12, 11 -> (target as p_2).a()
            10 -> {
                // Shows the stored text as a toast. It first picks the toast implementation, then
                // keeps it in r_2.c, fills in its view and shows it.
                com.blankj.utilcode.util.d_2.i(IndexedRunnable(2))
                val defaultMaker = com.blankj.utilcode.util.r_2.b
                val application: Application = com.blankj.utilcode.util.d_2.b()
                // With notifications enabled, and either an API level below 23 or no overlay
                // permission, q_2 wraps the default maker; otherwise a p_2 is built with a window
                // type chosen below. Example: API 30 with notifications on and overlay allowed
                // takes the else branch and gets 2038.
                val toast: n_2 = if (NotificationAccess(application).areNotificationsEnabled()
                    && (Build.VERSION.SDK_INT < 23
                            || !Settings.canDrawOverlays(com.blankj.utilcode.util.d_2.b()))
                ) {
                    q_2(defaultMaker)
                } else {
                    val sdkInt = Build.VERSION.SDK_INT
                    // window types: 2005 toast, 2038 application overlay, 2002 phone
                    if (sdkInt < 25) {
                        p_2(2005)
                    } else if (Settings.canDrawOverlays(com.blankj.utilcode.util.d_2.b())) {
                        if (sdkInt >= 26) {
                            p_2(2038)
                        } else {
                            p_2(2002)
                        }
                    } else {
                        p_2(defaultMaker, 0)
                    }
                }
                // Only a WeakReference is kept in r_2.c, so the stored toast can be collected once
                // nothing else holds it.
                com.blankj.utilcode.util.r_2.c = WeakReference(toast)
                val utils = toast.b
                val isDark = "dark".equals(null)
                val text = target as CharSequence
                val icons = utils.a
                // When all four icon slots are null, view stays null and the toast's existing view
                // is reused below. Any set icon leads to inflating utils_toast_view instead.
                val view: View? = if (!isDark && !"light".equals(null) && icons[0] == null && icons[1] == null
                    && icons[2] == null && icons[3] == null
                ) {
                    null
                } else {
                    val layoutId = R.layout.utils_toast_view
                    val inflated = (com.blankj.utilcode.util.d_2.b().getSystemService("layout_inflater") as LayoutInflater)
                        .inflate(layoutId, null)
                    val message = inflated.findViewById<TextView>(android.R.id.message)
                    if ("dark".equals(null)) {
                        (inflated.background.mutate() as GradientDrawable).setColor(Color.parseColor("#BB000000"))
                        message.setTextColor(-1)
                    }
                    message.text = text
                    // Icon slots map in order: 0 left, 1 top, 2 right, 3 bottom. Each set slot
                    // becomes the background of its icon view, which is then made visible; unset
                    // slots keep the layout's own visibility.
                    if (icons[0] != null) {
                        val iconView = inflated.findViewById<View>(R.id.utvLeftIconView)
                        val drawable = icons[0]
                        z0_2.a
                        iconView.background = drawable
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[1] != null) {
                        val iconView = inflated.findViewById<View>(R.id.utvTopIconView)
                        val drawable = icons[1]
                        z0_2.a
                        iconView.background = drawable
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[2] != null) {
                        val iconView = inflated.findViewById<View>(R.id.utvRightIconView)
                        val drawable = icons[2]
                        z0_2.a
                        iconView.background = drawable
                        iconView.visibility = View.VISIBLE
                    }
                    if (icons[3] != null) {
                        val iconView = inflated.findViewById<View>(R.id.utvBottomIconView)
                        val drawable = icons[3]
                        z0_2.a
                        iconView.background = drawable
                        iconView.visibility = View.VISIBLE
                    }
                    inflated
                }
                // Both paths leave c holding a view whose android.R.id.message TextView shows the
                // text, call c(), and finally call d().
                if (view != null) {
                    toast.c = view
                    toast.a.setView(view)
                    toast.c()
                } else {
                    val current = toast.a.view
                    toast.c = current
                    // utils_toast_view is inflated when the toast has no view, or when its view
                    // has no message TextView, so the setText below always has a target.
                    if (current == null || current.findViewById<View>(android.R.id.message) == null) {
                        val layoutId = R.layout.utils_toast_view
                        val inflated = (com.blankj.utilcode.util.d_2.b().getSystemService("layout_inflater") as LayoutInflater)
                            .inflate(layoutId, null)
                        toast.c = inflated
                        toast.a.setView(inflated)
                    }
                    toast.c.findViewById<TextView>(android.R.id.message).text = text
                    toast.c()
                }
                toast.d()
            }
            9 -> {
                com.blankj.utilcode.util.f_2.a
                // Works out the current network type and notifies listeners only when it differs
                // from the type stored on the receiver.
                val conn = com.blankj.utilcode.util.d_2.b().getSystemService("connectivity") as ConnectivityManager?
                val network: NetworkType = when {
                    // Ethernet is checked first: a CONNECTED or CONNECTING ethernet NetworkInfo
                    // yields NETWORK_ETHERNET even when another network is active. A null manager
                    // or null info falls through to the active network.
                    conn != null && conn.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).let {
                        it != null && it.state
                            .let { state ->
                                state != null && (state === NetworkInfo.State.CONNECTED
                                        || state === NetworkInfo.State.CONNECTING)
                            }
                    } -> NetworkType.NETWORK_ETHERNET
                    else -> ((com.blankj.utilcode.util.d_2.b().getSystemService("connectivity") as ConnectivityManager?)
                        ?.activeNetworkInfo?.takeIf { it.isAvailable })?.let {
                        // A missing connectivity service, no active network, or one that is not
                        // available gives NETWORK_NO through the elvis at the end. WiFi maps
                        // directly, mobile is decided by its subtype, and any other type is
                        // NETWORK_UNKNOWN.
                        when {
                            it.type == ConnectivityManager.TYPE_WIFI ->
                                NetworkType.NETWORK_WIFI
                            // Mobile subtypes map by generation. Example: GPRS gives NETWORK_2G,
                            // HSPA gives NETWORK_3G, LTE or IWLAN gives NETWORK_4G, and NR gives
                            // NETWORK_5G.
                            it.type == ConnectivityManager.TYPE_MOBILE -> when (it.subtype) {
                                TelephonyManager.NETWORK_TYPE_GSM,
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_EDGE,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NETWORK_2G

                                TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.NETWORK_3G
                                TelephonyManager.NETWORK_TYPE_LTE,
                                TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G

                                TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
                                else -> {
                                    // An unlisted subtype falls back to its name: TD-SCDMA, WCDMA
                                    // or CDMA2000, in any letter case, gives NETWORK_3G, and
                                    // anything else gives NETWORK_UNKNOWN.
                                    val subtypeName: String = it.subtypeName
                                    when {
                                        subtypeName.equals("TD-SCDMA", ignoreCase = true)
                                                || subtypeName.equals("WCDMA", ignoreCase = true)
                                                || subtypeName.equals("CDMA2000", ignoreCase = true) ->
                                            NetworkType.NETWORK_3G
                                        else -> NetworkType.NETWORK_UNKNOWN
                                    }
                                }
                            }
                            else -> NetworkType.NETWORK_UNKNOWN
                        }
                    } ?: NetworkType.NETWORK_NO
                }
                val receiver = target as NetworkUtils.NetworkChangedReceiver
                // The new type is compared with receiver.a and written back only when it changes.
                // Each listener in b then gets onDisconnected for NETWORK_NO, or onConnected with
                // the new type otherwise. Example: a switch from WiFi to 4G calls onConnected once
                // with NETWORK_4G, and a repeat of WiFi calls nothing.
                if (receiver.a != network) {
                    receiver.a = network
                    if (network === NetworkType.NETWORK_NO) {
                        val iterator = receiver.b.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as NetworkUtils.OnNetworkStatusChangedListener).onDisconnected()
                        }
                    } else {
                        val iterator = receiver.b.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as NetworkUtils.OnNetworkStatusChangedListener).onConnected(network)
                        }
                    }
                }
            }
            8 -> {
                val pager = target as ViewPager
                // The scroll state is set to SCROLL_STATE_IDLE before r() runs.
                pager.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                pager.r()
            }
            7 -> {
                val carousel = target as Carousel
                carousel.v.setProgress(0f)
                val index = carousel.u
                throw NullPointerException()
            }
            5 -> {
                val helper = target as androidx.core.widget.e_2
                // Nothing happens unless v is set. When p is set, it is cleared and the animator's
                // times are stamped with the current animation time, with g reset to -1 and h set
                // to 0.5.
                if (helper.v) {
                    val p = helper.p
                    val a = helper.a
                    if (p) {
                        helper.p = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        a.e = startTime
                        a.g = -1L
                        a.f = startTime
                        a.h = 0.5f
                    }
                    // Scrolling stops when g is positive and the current time is past g plus i, or
                    // when e() returns false. Clearing v also ends the reposting, because
                    // postOnAnimation is skipped on that path.
                    if (a.g > 0L && AnimationUtils.currentAnimationTimeMillis() > a.g + a.i || !helper.e()) {
                        helper.v = false
                    } else {
                        val u = helper.u
                        val c = helper.c
                        if (u) {
                            helper.u = false
                            // need to send a fake cancel event so that the view can keep track of its
                            // pressed state
                            val e = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(e, e, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            c.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }

                        // a.f is stamped in the p block above, so it can be zero here only if that
                        // block never ran for this animator.
                        if (a.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val f = a.a(currentTime)
                        val deltaTime = currentTime - a.f
                        a.f = currentTime
                        // The factor f*4 - 4*f*f equals 4f(1-f): it is 0 at f 0 and at f 1, and
                        // peaks at 1 when f is 0.5. Example: deltaTime 16, f 0.5 and d 10 give
                        // 16*1*10 = 160. With f 0.25 the factor is 0.75, giving 120. toInt
                        // truncates toward zero.
                        val yOffset = (deltaTime * (f * 4.0f + -4.0f * f * f) * a.d).toInt()
                        helper.x.scrollListBy(yOffset)
                        z0_2.a
                        // Posting this same runnable for the next animation frame keeps the scroll
                        // going until v is cleared.
                        c.postOnAnimation(this)
                    }
                }
            }
            6 -> {
                val binding = target as v_2
                synchronized(this) {
                    binding.b = false
                }

                while (true) {
                    // Drains v_2.u until poll returns null, calling a() on each polled item that
                    // is an x_2 and dropping the rest.
                    val ref = v_2.u.poll() ?: break

                    if (ref is x_2) {
                        ref.a()
                    }
                }

                when {
                    // When the root d is detached, the shared listener v is removed and then added
                    // again, so it is registered only once however often this runs, and f() is not
                    // called. An attached root runs f() now.
                    !binding.d.isAttachedToWindow -> {
                        val root = binding.d
                        val listener: r_2 = v_2.v
                        root.removeOnAttachStateChangeListener(listener)
                        binding.d.addOnAttachStateChangeListener(listener)
                    }
                    else -> binding.f()
                }
            }
            4 -> {
                val composeView = target as AndroidComposeView
                // Removes any other pending posts of this runnable, so only this run handles the
                // stored event.
                composeView.removeCallbacks(this)
                val event = composeView.I0
                if (event != null) {
                    // A mouse event is not replayed after HOVER_EXIT or UP, and any other event is
                    // not replayed after UP. Hover enter or hover move is replayed as HOVER_MOVE,
                    // and everything else as MOVE; for example, a touch DOWN is replayed as MOVE.
                    val isMouseEvent = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val eventAction = event.actionMasked
                    if (if (isMouseEvent) {
                            eventAction != MotionEvent.ACTION_HOVER_EXIT && eventAction != MotionEvent.ACTION_UP
                        } else {
                            eventAction != MotionEvent.ACTION_UP
                        }
                    ) {
                        val desiredAction =
                            if (eventAction != MotionEvent.ACTION_HOVER_MOVE
                                && eventAction != MotionEvent.ACTION_HOVER_ENTER
                            ) {
                                MotionEvent.ACTION_MOVE
                            } else {
                                MotionEvent.ACTION_HOVER_MOVE
                            }
                        composeView.M(
                            event,
                            desiredAction,
                            composeView.J0,
                            false
                        )
                    }
                }
            }
            3 -> (target as Toolbar).v()
            2 -> {
                val view = target as x1
                view.l = null
                view.drawableStateChanged()
            }
            1 -> {
                // Rebuilds the panel 0 menu. Item-change dispatch is paused when the menu is a
                // DispatchingMenu. The menu is cleared and refilled, and it is cleared again if
                // onCreatePanelMenu returns false or onPreparePanel returns false; onPreparePanel
                // is only called when onCreatePanelMenu returned true.
                val actionBar = target as y0_2
                val windowCallback: e0_2 = actionBar.b
                val menu: Menu = actionBar.u()
                val menuBuilder = menu as? DispatchingMenu
                menuBuilder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    // The finally block resumes dispatch even when a callback throws.
                    menuBuilder?.startDispatchingItemsChanged()
                }
            }
            0 -> {
                val callback = target as DrawerDragCallback
                val peekDistance = callback.dragHelper.o
                val absGravity = callback.absGravity
                val isLeftEdge = absGravity == Gravity.LEFT
                val drawerLayout: DrawerLayout = callback.drawerLayout
                val toCapture: View?
                val childLeft: Int
                if (isLeftEdge) {
                    toCapture = drawerLayout.d(Gravity.LEFT)
                    // Example: a left drawer 300 wide with peekDistance 20 gets childLeft -300 +
                    // 20 = -280, leaving 20 pixels on screen. A right drawer in a layout 1080 wide
                    // gets 1080 - 20 = 1060. A missing left drawer gives childLeft 20, and the
                    // check below then skips it.
                    childLeft = (if (toCapture != null) -toCapture.width else 0) + peekDistance
                } else {
                    toCapture = drawerLayout.d(Gravity.RIGHT)
                    childLeft = drawerLayout.width - peekDistance
                }
                // The drawer is moved only if it has not yet reached the peek position on its own
                // side and g returns 0 for it.
                if (toCapture != null
                    && (isLeftEdge && toCapture.left < childLeft || !isLeftEdge && toCapture.left > childLeft)
                    && drawerLayout.g(toCapture) == 0
                ) {
                    val layoutParams = toCapture.layoutParams as DrawerLayoutParams
                    callback.dragHelper.u(toCapture, childLeft, toCapture.top)
                    layoutParams.peeking = true
                    drawerLayout.invalidate()
                    val otherDrawer = drawerLayout.d(if (absGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT)
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer)
                    }
                    // y guards the cancel: the first peek sends one shared ACTION_CANCEL event to
                    // every child, then sets y, so later peeks send nothing while it stays set.
                    if (!drawerLayout.y) {
                        val now = SystemClock.uptimeMillis()
                        val cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                        val childCount = drawerLayout.childCount
                        for (i in 0 until childCount) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent)
                        }
                        cancelEvent.recycle()
                        drawerLayout.y = true
                    }
                }
            }
            else -> {
                val subscriptionSet = target as OsSubscriptionSet
                try {
                    subscriptionSet.update(null)
                    throw NullPointerException()
                } catch (e: Throwable) {
                    subscriptionSet.e.post(TaskRunnable(this, e))
                }
            }
        }

    }
}
