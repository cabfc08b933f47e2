/*
 * Bundles many unrelated roles into one class that holds two untyped slots, first and second, and
 * an integer kind. Each constructor sets kind and fills some of the slots for one role. Most
 * methods cast the slots to the types their role expects, so calling a method on a holder built
 * for another role fails with a ClassCastException. All media-source and DRM callbacks take one
 * path: resolveWindowPair remaps the child index and period id, and a non-null result is posted as
 * a task to the handler in second's j field. The other roles are a keyed write-lock table, WebView
 * setup, runtime permission requests, subtitle cue lookup, word-boundary search, closed-caption
 * track setup, Reed-Solomon encoding with a growing generator cache, transport backend lookup from
 * manifest metadata, and a Room dependency query.
 */
package app.internal

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Fragment
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BaseBundle
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText

import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.ui.layout.j1
import androidx.compose.ui.layout.k1_2
import androidx.compose.ui.text.input.w_2
import androidx.core.view.b2_2
import androidx.core.view.z_2
import androidx.fragment.app.e0_2
import androidx.media3.common.u_2
import androidx.media3.common.v_2
import androidx.media3.exoplayer.f1_2
import androidx.media3.exoplayer.o0_2
import androidx.media3.exoplayer.s0_2
import androidx.media3.exoplayer.t0_2
import androidx.media3.exoplayer.u0_2
import androidx.media3.exoplayer.v0
import androidx.media3.exoplayer.w0_2
import androidx.media3.exoplayer.y0_2
import androidx.media3.exoplayer.z0_2
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import ts.MapNotNullCollector13

import com.facebook.login.b0_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.exoplayer2.Format
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.tormevia.nmg.fragment.LockPool

import io.reactivex.rxjava3.disposables.b_2
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.operators.observable.k_2
import io.reactivex.rxjava3.internal.util.ErrorMode
import io.reactivex.rxjava3.subjects.d_2

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.text.BreakIterator
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

import legacysamples.LegacyExtractorOutput
import legacysamples.PlayerImpl

import legacyextractor.LegacyTrackOutput

import captions.CeaReader
import checks.Preconditions
import codec.CryptoPatternFactory
import com.tormevia.nmg.activity.DismissHandler
import com.tormevia.nmg.activity.LegacyProvider
import com.tormevia.nmg.activity.dialog.DialogResultListener
import cues.Cue
import drm.DrmSessionEventListener
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import extractor.ExtractorOutput
import extractor.TrackOutput
import functions.MapFunction
import legacyutil.LegacyAssertions
import legacyutil.ParsableByteArray
import listutil.ListHelpers
import locks.WriteLock
import mediautil.Assertions
import mediautil.HandlerWrapper
import mediautil.MediaUtil
import permissions.Permission
import permissions.PermissionRequest
import properties.ObservableOwner
import reactive.Flowable
import reactive.Observable
import reactive.SingleObserver
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import room.RoomQuery
import segments.SegmentFinder
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceEventListener
import sources.IterableObservable
import subtitle.Subtitle

/**
 * Implements many callback interfaces at once. Which of their methods make sense depends on the
 * constructor that built the instance, because they all read the same two slots.
 */
class MultiRoleHolder : k1_2, MediaSourceEventListener, DrmSessionEventListener, z_2, b0_2,
    SuccessContinuation<Any?, Any?>, DialogResultListener, Subtitle, MapFunction, SingleObserver,
    com.google.firebase.remoteconfig.c_2, SegmentFinder {
        /**
         * Role tag set by the constructor. Only toString reads it directly: 24 selects the
         * property-style text, and every other kind uses the default.
         */
        @JvmField
        val kind: Int
        /**
         * Role-dependent primary slot. Examples: the lock map for kind 18, the GaloisField for
         * kind 20, the Context for kind 16, the database for kind 0, and the WebSettings once
         * configureWebView has run.
         */
        @JvmField
        var first: Any? = null
        /**
         * Role-dependent secondary slot. For kind 16 it starts null and is replaced by the backend
         * map on the first lookup. For kind 20 it is the generator cache. For the media callbacks
         * it holds the object whose j field is the handler.
         */
        @JvmField
        var second: Any? = null

    /**
     * Primary constructor. Its parameters come in the order second, then first, and the
     * four-argument overload reorders its own arguments into this order.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * The flag is ignored. This overload only moves first, kind and second into the primary
     * constructor's order.
     */
    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) : this(kind, second, first)

    /**
     * The flag is ignored, and both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 15 holder: the provider goes into second and first stays null.
     */
    constructor(fragmentProvider: PermissionsFragmentProvider) {
        kind = 15
        second = fragmentProvider
    }

    /**
     * Kind 24 holder: first starts as false, and this value is what toString prints.
     */
    constructor(owner: ObservableOwner) {
        kind = 24
        second = owner
        first = false
    }

    /**
     * Kind 0 holder: first is the database that getDependentWorkIds queries, and second is an
     * EntityAdapter built on the same database.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = EntityAdapter(database, 0)
    }

    /**
     * Seeds the generator cache with the constant polynomial 1, which is the degree-0 generator.
     * correctErrors can then always read the last entry and extend the cache from it.
     */
    constructor(galoisField: GaloisField) {
        kind = 20
        first = galoisField
        val generators = ArrayList<GaloisPolynomial>()
        second = generators
        generators.add(GaloisPolynomial(galoisField, intArrayOf(1)))
    }

    /**
     * Pairs a list of caption formats with one empty output slot per format. Kind 23 uses
     * TrackOutput slots for initCaptionTracks. Any other kind uses LegacyTrackOutput slots, which
     * initCaptionTracksLegacy fills and consumeCaptionData reads.
     */
    constructor(formats: List<*>, kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                first = formats
                second = arrayOfNulls<TrackOutput>(formats.size)
            }
            else -> {
                first = formats
                second = arrayOfNulls<LegacyTrackOutput>(formats.size)
            }
        }
    }

    /**
     * Kind 16 holder: second set to null marks the backend map as not yet loaded, and
     * getBackendFactory fills it on its first call.
     */
    constructor(context: Context) {
        kind = 16
        second = null
        first = context
    }

    /**
     * Kind 2 holder: first turns items into keys, and second is the per-key count map that e
     * rebuilds on every call.
     */
    constructor(keyFactory: x_2) {
        kind = 2
        first = keyFactory
        second = LinkedHashMap<Any?, Int>()
    }

    /**
     * Kind 29 holder: first is the codec crypto info, and second is an object created by
     * CryptoPatternFactory.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 29
        first = cryptoInfo
        second = CryptoPatternFactory.create()
    }

    /**
     * Kind-only constructor. Kind 4 puts a plain Object in second. Kind 18 builds the lock table
     * used by releaseLock, with a LockPool created with 16. Any other kind gets two empty
     * LinkedHashMaps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> second = Any()
            18 -> {
                first = HashMap<String, WriteLock>()
                second = LockPool(16)
            }
            else -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 14 holder: attaches an EmojiTextWatcher to the field, then installs one shared
     * EmojiEditableFactory on it.
     */
    constructor(editText: EditText) {
        kind = 14
        first = editText
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation. The unlocked null test skips the lock once the factory exists,
        // and the second test under the lock stops two threads from both creating a factory.
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.lock
            synchronized(lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    // Looks up the platform's DynamicLayout change-watcher class without
                    // initialising it. Any failure is swallowed, so changeWatcherClass stays unset
                    // but the factory is still published.
                    try {
                        EmojiEditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    // Assigned last, after the class lookup. From then on, every caller skips the
                    // whole block and reuses this instance.
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Kind 6 holder: second is the pager whose insets q combines, and first is a Rect that q
     * overwrites on every call.
     */
    constructor(pager: ViewPager) {
        kind = 6
        second = pager
        first = Rect()
    }

    /**
     * Kind 10 holder: resolves the activity once, at construction. It prefers the support fragment
     * in the holder's first slot and falls back to the platform fragment in its second slot. The
     * result is null when neither fragment is present or the chosen one has no activity.
     */
    constructor(fragmentHolder: DualRoleHolder) {
        kind = 10
        first = fragmentHolder
        val supportFragment = fragmentHolder.first as e0_2?
        val activity: Activity?
        if (supportFragment != null) {
            activity = supportFragment.getActivity()
        } else {
            val fragment = fragmentHolder.second as Fragment?
            activity = fragment?.getActivity()
        }
        second = activity
    }

    /** Maps a child media period to the outer window index and a period id carrying the child's uid. */
    fun resolveWindowPair(index: Int, id: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        var mediaPeriodId = id
        val mediaSourceHolder = first as y0_2
        // Shifts the child's index by mediaSourceHolder.d. For example, index 2 with d equal to 5
        // yields 7.
        val i = index + mediaSourceHolder.d
        // A null id skips the search, and the method returns the shifted index paired with a null
        // id.
        if (mediaPeriodId != null) {
            var periodIndex = 0
            // Linear search of c for the first entry whose window sequence number equals the
            // event's.
            while (true) {
                if (periodIndex >= mediaSourceHolder.c.size) {
                    // No entry matches, so the method returns null and every caller drops the
                    // event instead of posting it.
                    mediaPeriodId = null
                    break
                }
                if ((mediaSourceHolder.c[periodIndex] as MediaPeriodId).windowSequenceNumber == mediaPeriodId!!.windowSequenceNumber) {
                    val j = f1_2.k
                    // Wraps the child's period uid in a Pair with b, keeping everything else in
                    // the id unchanged.
                    mediaPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(mediaSourceHolder.b, mediaPeriodId.periodUid))
                    break
                }
                periodIndex++
            }
            if (mediaPeriodId == null) {
                return null
            }
        }
        return Pair.create(Integer.valueOf(i), mediaPeriodId)
    }

    /**
     * Gives up one interest in the write lock keyed by str. The counting and map updates happen
     * under this object's monitor, and the unlock itself happens after leaving it.
     */
    fun releaseLock(str: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val entry: Any? = (first as HashMap<String, WriteLock>).get(str)
            // A key with no entry in the map fails at this check instead of reaching the cast.
            Preconditions.checkNotNull(entry, "Argument must not be null")
            writeLock = entry as WriteLock
            val i: Int = writeLock.interestedThreads
            // A count already below 1 means the lock was released more times than it was taken, so
            // the method throws.
            if (i < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + writeLock.interestedThreads
                )
            }
            writeLock.interestedThreads = i - 1
            // Only the last interested thread removes the entry and returns it to the pool. For
            // example, count 2 drops to 1 and stays mapped, while count 1 drops to 0 and is
            // removed.
            if (writeLock.interestedThreads == 0) {
                val removed: WriteLock = (first as HashMap<String, WriteLock>).remove(str) as WriteLock
                // Confirms that the map held this same lock object under the key, so the object
                // pooled is the one whose count reached 0.
                if (!removed.equals(writeLock)) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + str
                    )
                }
                (second as LockPool).offer(removed)
            }
        }
        // Runs after leaving the monitor, on the lock captured inside it, even when that entry has
        // just been returned to the pool.
        writeLock.lock.unlock()
    }

    /**
     * Applies a fixed set of settings to the view and keeps its WebSettings in first. On API 28
     * and above, it also gives every process whose name differs from the package name its own data
     * directory.
     */
    fun configureWebView(view: WebView) {
        val webSettings: WebSettings = view.getSettings()
        first = webSettings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setSavePassword(false)
        // Cache mode is chosen from connectivity at call time. A connected active network gives
        // mode -1, and a missing manager, no active network or a disconnected one gives mode 1.
        // Later network changes do not update it.
        val connectivityManager = view.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo: NetworkInfo? = connectivityManager?.getActiveNetworkInfo()
        if (connectivityManager != null && activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            webSettings.setCacheMode(-1)
        } else {
            webSettings.setCacheMode(1)
        }
        val i1 = Build.VERSION.SDK_INT
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        view.setLayerType(2, null)
        webSettings.setTextZoom(100)
        webSettings.setDatabaseEnabled(true)
        webSettings.setAppCacheEnabled(true)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setSupportMultipleWindows(false)
        webSettings.setBlockNetworkImage(false)
        webSettings.setAllowFileAccess(true)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setLoadWithOverviewMode(false)
        webSettings.setUseWideViewPort(false)
        webSettings.setDomStorageEnabled(true)
        webSettings.setNeedInitialFocus(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setDefaultFontSize(16)
        webSettings.setMinimumFontSize(12)
        webSettings.setGeolocationEnabled(true)
        // The returned path is used for geolocation, database and app cache storage. The result of
        // the repeated call is discarded.
        val str = com.just.agentweb.f_2.a(view.getContext())
        com.just.agentweb.f_2.a(view.getContext())
        webSettings.setGeolocationDatabasePath(str)
        webSettings.setDatabasePath(str)
        webSettings.setAppCachePath(str)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        // Appends two fixed tokens to the current user agent. Calling configureWebView twice on
        // the same view appends them a second time.
        webSettings.setUserAgentString(
            webSettings.getUserAgentString() + " AgentWeb/4.1.3 " + " UCBrowser/11.6.4.950 "
        )
        webSettings.getUserAgentString()
        // WebView.setDataDirectorySuffix exists only from API 28, so the process-name lookup is
        // skipped below that level.
        if (i1 >= 28) {
            // Each process other than the main one needs its own WebView data directory.
            val context: Context = view.getContext()
            var reflectedName: String? = ""
            var processName: String?
            try {
                val reader = BufferedReader(
                    FileReader(File("/proc/" + Process.myPid() + "/cmdline"))
                )
                processName = reader.readLine().trim()
                reader.close()
            } catch (exception: Exception) {
                exception.printStackTrace()
                processName = ""
            }
            // Second source is the running-process list, matched on this process's pid. The result
            // is empty when the manager, the list or a named match is missing.
            if (TextUtils.isEmpty(processName)) {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                processName = run lookup@{
                    if (activityManager != null) {
                        val runningAppProcesses = activityManager.getRunningAppProcesses()
                        if (runningAppProcesses != null && runningAppProcesses.size != 0) {
                            val myPid = Process.myPid()
                            for (info in runningAppProcesses) {
                                if (info.pid == myPid) {
                                    val name: String? = info.processName
                                    if (name != null) {
                                        return@lookup name
                                    }
                                }
                            }
                        }
                    }
                    ""
                }
                // Last source is reflection through the application's mLoadedApk and
                // mActivityThread to call getProcessName. On any exception, reflectedName keeps
                // its initial empty value.
                if (TextUtils.isEmpty(processName)) {
                    try {
                        val application = context.getApplicationContext() as Application
                        val loadedApkField = application.javaClass.getField("mLoadedApk")
                        loadedApkField.setAccessible(true)
                        val loadedApk = loadedApkField.get(application)
                        val activityThreadField =
                            loadedApk.javaClass.getDeclaredField("mActivityThread")
                        activityThreadField.setAccessible(true)
                        val activityThread = activityThreadField.get(loadedApk)
                        reflectedName = activityThread.javaClass.getDeclaredMethod("getProcessName")
                            .invoke(activityThread) as String?
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    processName = reflectedName
                }
            }
            // The main process is the one named after the package and keeps the default data
            // directory. Any other process requests its name as a suffix so that processes do not
            // share one directory; the platform refuses it once a WebView exists in the process.
            if (context.getApplicationContext().getPackageName() != processName) {
                try {
                    // Only IllegalStateException is caught here. A null name that comes back from
                    // the reflection path reaches the non-null assertion instead.
                    WebView.setDataDirectorySuffix(processName!!)
                } catch (exception: IllegalStateException) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Every media and DRM callback follows this pattern. The event is remapped, dropped when
     * resolveWindowPair returns null, and otherwise posted through second's handler instead of
     * running inline. Here t0_2 gets variant 0, while onDrmKeysRestored uses 1 and
     * onDrmSessionReleased uses 2.
     */
    override fun onDrmSessionAcquired(i: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(t0_2(this, windowAndMediaPeriodId, 0))
        }
    }

    /**
     * The load info, media data, IOException and cancel flag are passed unchanged into the posted
     * w0_2 task with the remapped pair.
     */
    override fun onLoadError(
        i: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(
                w0_2(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled, 0)
            )
        }
    }

    /**
     * u0_2 is shared by the load callbacks: started uses 0, completed uses 1, and canceled uses 2.
     */
    override fun onLoadCanceled(i: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(u0_2(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 2))
        }
    }

    /**
     * Variant 0 of u0_2 is the started event. Its load info and media data are passed through
     * unchanged.
     */
    override fun onLoadStarted(i: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(u0_2(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 0))
        }
    }

    /**
     * Ceiling search over the sorted event times in second. An index at or past the end, such as 3
     * for a three-element array, means there is no later event and is reported as -1.
     */
    override fun indexOfTimeUs(l: Long): Int {
        val longArray: LongArray = second as LongArray
        val i1 = MediaUtil.binarySearchCeil(longArray, l, false)
        return if (i1 >= longArray.size) -1 else i1
    }

    /**
     * Builds exactly one Observable per permission in first, in loop order, so results come out in
     * the order of the request. Permissions below API 23 or already passing the check emit
     * Permission(name, true, false). Policy-revoked ones emit Permission(name, false, false), and
     * the rest wait on a subject stored on the fragment.
     */
    override fun apply(obj: Any?): Any? {
        val permissionRequest = second as PermissionRequest
        val permissions: Array<String> = first as Array<String>
        val arrayList = ArrayList<Any?>(permissions.size)
        val arrayList2 = ArrayList<String>()
        val fragmentProvider = permissionRequest.fragmentProvider
        for (i in 0 until permissions.size) {
            val str = permissions[i]
            val sdkInt = Build.VERSION.SDK_INT
            run check@{
                if (sdkInt >= 23) {
                    // A fragment that is not attached to an activity throws IllegalStateException
                    // instead of reporting a result.
                    val activity: Activity = fragmentProvider.getFragment().getActivity()
                        ?: throw IllegalStateException("This fragment must be attached to an activity.")
                    // Any checkSelfPermission result other than 0 takes the request path. A result
                    // of 0 falls through to the immediate Permission(name, true, false).
                    if (activity.checkSelfPermission(str) != 0) {
                        if (sdkInt >= 23) {
                            val fragment: e0_2 = fragmentProvider.getFragment()
                            val fragmentActivity: Context = fragment.getActivity()
                                ?: throw IllegalStateException("This fragment must be attached to an activity.")
                            if (fragmentActivity.getPackageManager()
                                    .isPermissionRevokedByPolicy(str, fragment.getActivity()!!.getPackageName())
                            ) {
                                arrayList.add(Observable.just(Permission(str, false, false)))
                                return@check
                            }
                        }
                        // An existing subject means a request for this name is already pending, so
                        // it is reused and not requested again. Only names that get a new subject
                        // join the request list.
                        var subject = fragmentProvider.getFragment().subjects.get(str) as d_2<Permission>?
                        if (subject == null) {
                            arrayList2.add(str)
                            subject = d_2<Permission>()
                            fragmentProvider.getFragment().subjects.put(str, subject)
                        }
                        arrayList.add(subject)
                        return@check
                    }
                }
                arrayList.add(Observable.just(Permission(str, true, false)))
            }
        }
        // A single requestPermissions call, with request code 42, covers every name that got a new
        // subject. When all names were resolved or already pending, no request is made.
        if (!arrayList2.isEmpty()) {
            val arr = arrayList2.toTypedArray()
            fragmentProvider.getFragment()
            TextUtils.join(", ", arr)
            fragmentProvider.getFragment().requestPermissions(arr, 42)
        }
        // The source list is wrapped in an IterableObservable and handed to k_2 with Flowable's
        // buffer size and ErrorMode.IMMEDIATE.
        val source = IterableObservable(arrayList)
        val bufferSize = Flowable.bufferSize
        io.reactivex.rxjava3.internal.functions.c_2.a(bufferSize, "bufferSize")
        return k_2(source, bufferSize, ErrorMode.IMMEDIATE)
    }

    /**
     * Both bounds are asserted, so index -1 or an index equal to the array length fails the check
     * instead of the array access.
     */
    override fun getEventTime(i: Int): Long {
        Assertions.checkArgument(i >= 0)
        val longArray: LongArray = second as LongArray
        Assertions.checkArgument(i < longArray.size)
        return longArray[i]
    }

    /**
     * Floor search over the event times in second. For example, times [0, 500] with j equal to 300
     * give index 0, and the cue at that index in first is returned. A j before the first time
     * gives -1, and a Cue.EMPTY entry both yield an empty list.
     */
    override fun getCues(j: Long): List<Any?> {
        val jArr: LongArray = second as LongArray
        val f: Int = MediaUtil.binarySearchFloor(jArr, j, false)
        if (f != -1) {
            val cue: Cue = (first as Array<Cue>)[f]
            if (cue !== Cue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList<Any?>()
    }

    /**
     * Equals the size of the time array in second, so valid indices for getEventTime run from 0 to
     * this value minus 1.
     */
    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    /**
     * Keeps at most 7 items per key in j.a, with keys taken from first's b. The eighth and later
     * items with the same key are removed through the iterator. For example, nine items sharing a
     * key leave the first seven. The map is cleared first so counts never carry over between
     * calls.
     */
    override fun e(j: j1) {
        val map = second as LinkedHashMap<Any?, Int>
        map.clear()
        val it = j.a.iterator()
        while (it.hasNext()) {
            val key = (first as x_2).b(it.next())
            var i: Int = map.get(key) ?: 0
            if (i == 7) {
                it.remove()
            } else {
                i++
                map.put(key, i)
            }
        }
    }

    /**
     * Invokes the LegacyProvider stored in first, with no check on kind.
     */
    override fun f() {
        (first as LegacyProvider).invoke()
    }

    /**
     * Two items match when first's b maps them to equal keys, compared with ==, which is equals
     * for Kotlin values.
     */
    override fun g(obj: Any?, obj2: Any?): Boolean {
        val keyFactory: x_2 = first as x_2
        return keyFactory.b(obj) == keyFactory.b(obj2)
    }

    /**
     * Steps forward through break positions until one lands on a non-whitespace character.
     * Reaching the text end or running out of breaks gives -1. For example, in "ab  cd" from 0,
     * break 2 is a space, so the search moves on to 4, finds 'c' and returns 4.
     */
    override fun nextWordStart(i: Int): Int {
        var offset = i
        while (true) {
            val wordIterator = second as w_2
            wordIterator.b(offset)
            offset = (wordIterator.e as BreakIterator).following(offset)
            if (offset == -1) {
                return -1
            }
            val text = first as CharSequence
            if (offset == text.length) {
                break
            }
            if (!Character.isWhitespace(text[offset])) {
                return offset
            }
        }
        return -1
    }

    /**
     * Steps backward and accepts a break whose preceding character is not whitespace, while 0
     * counts as no result. For example, in "ab  cd" from 6, break 4 follows a space, so the search
     * moves on to 2, which follows 'b', and returns 2.
     */
    override fun previousWordEnd(i: Int): Int {
        var offset = i
        do {
            val wordIterator = second as w_2
            wordIterator.b(offset)
            offset = (wordIterator.e as BreakIterator).preceding(offset)
            if (offset == -1 || offset == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[offset - 1]))
        return offset
    }

    /**
     * s0_2 is shared with onDownstreamFormatChanged: 0 marks upstream discarded and 1 marks
     * downstream format changed.
     */
    override fun onUpstreamDiscarded(i: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(s0_2(this, windowAndMediaPeriodId, mediaLoadData, 0))
        }
    }

    /**
     * Variant 1 of s0_2 is the format change, carrying the media data unchanged.
     */
    override fun onDownstreamFormatChanged(i: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(s0_2(this, windowAndMediaPeriodId, mediaLoadData, 1))
        }
    }

    /**
     * Steps backward and accepts a break whose own character is not whitespace, and offset 0 is a
     * valid answer here. For example, in "ab  cd" from 4, break 2 is a space, so the search moves
     * on to 0, finds 'a' and returns 0.
     */
    override fun previousWordStart(i: Int): Int {
        var offset = i
        do {
            val wordIterator = second as w_2
            wordIterator.b(offset)
            offset = (wordIterator.e as BreakIterator).preceding(offset)
            if (offset == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[offset]))
        return offset
    }

    /**
     * Steps forward and accepts a break whose preceding character is not whitespace, so the text
     * length itself can be returned. For example, in "ab  cd" from 2, break 4 follows a space, so
     * the search moves on to 6, which follows 'd', and returns 6.
     */
    override fun nextWordEnd(i: Int): Int {
        var offset = i
        do {
            val wordIterator = second as w_2
            wordIterator.b(offset)
            offset = (wordIterator.e as BreakIterator).following(offset)
            if (offset == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[offset - 1]))
        return offset
    }

    /**
     * Carries the session state value unchanged into a v0 task with variant 0.
     */
    override fun onDrmSessionAcquiredWithState(i: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(v0(this, windowAndMediaPeriodId, state, 0))
        }
    }

    /**
     * Variant 2 of t0_2 is the release event.
     */
    override fun onDrmSessionReleased(i: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(t0_2(this, windowAndMediaPeriodId, 2))
        }
    }

    /**
     * A holder with no DismissHandler in second ignores the dismissal.
     */
    override fun onDismiss() {
        val callbacks = second as DismissHandler?
        if (callbacks != null) {
            callbacks.dismissAction.invoke()
        }
    }

    /**
     * Forwards the error unchanged to the observer held in second.
     */
    override fun onError(th: Throwable?) {
        (second as SingleObserver).onError(th)
    }

    /**
     * DisposableHelper.replace swaps the disposable stored in first's AtomicReference without
     * disposing the one it replaces.
     */
    override fun onSubscribe(disposable: b_2?) {
        DisposableHelper.replace(first as AtomicReference<b_2?>, disposable)
    }

    /**
     * Forwards the value unchanged to the observer held in second.
     */
    override fun onSuccess(t: Any?) {
        (second as SingleObserver).onSuccess(t)
    }

    /**
     * Needs at least 9 bytes: two ints and one unsigned byte for the header read next. Shorter
     * payloads are skipped without reading anything.
     */
    fun consumeCaptionData(j: Long, data: ParsableByteArray) {
        if (data.bytesLeft() < 9) {
            return
        }
        val countryCode: Int = data.readInt()
        val userIdentifier: Int = data.readInt()
        val userDataTypeCode: Int = data.readUnsignedByte()
        // Only payloads whose three header fields all equal these fixed values go to CeaReader
        // with the outputs in second. The header has already been consumed, so reading continues
        // after it, and other payloads are ignored.
        if (countryCode == 434 && userIdentifier == 1195456820 && userDataTypeCode == 3) {
            CeaReader.consume(j, data, second as Array<LegacyTrackOutput?>)
        }
    }

    /**
     * Lets the view apply the insets first, and returns that result unchanged when applied.a.n()
     * holds. Otherwise each child receives the same insets, and the result keeps per side the
     * smallest value the pager or any child left. For example, a top of 50 from the pager with
     * children returning 50 and 0 gives 0.
     */
    override fun q(view: View, insets: b2_2): b2_2 {
        val applied: b2_2 = androidx.core.view.z0_2.l(view, insets)
        if (applied.a.n()) {
            return applied
        }
        val left: Int = applied.b()
        val rect: Rect = first as Rect
        rect.left = left
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val viewPager: ViewGroup = second as ViewPager
        val i: Int = viewPager.childCount
        for (i2 in 0 until i) {
            val childInsets: b2_2 = androidx.core.view.z0_2.b(viewPager.getChildAt(i2), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Creates one text track per format in first, in list order, and stores each in the matching
     * slot of second. Each track takes a fresh id from the generator. A MIME type other than the
     * two CEA types fails the assertion, and the message includes that type.
     */
    fun initCaptionTracks(output: ExtractorOutput, idGenerator: MapNotNullCollector13) {
        val outputs = second as Array<TrackOutput?>
        for (i in 0 until outputs.size) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)

            val format = (first as List<*>)[i] as v_2

            val mime = format.l
            val isCea = "application/cea-608" == mime || "application/cea-708" == mime
            Assertions.checkArgumentWithMessage("Invalid closed caption MIME type provided: " + mime, isCea)
            // Uses the format's own id when present and the generator's format id otherwise.
            // Besides the id, the new format copies only the MIME type and the fields d, c, Y and
            // u.
            var id = format.a
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId
            }
            val builder = u_2()
            builder.a = id
            builder.k = mime
            builder.d = format.d
            builder.c = format.c
            builder.C = format.Y
            builder.m = format.u
            track.format(v_2(builder))
            outputs[i] = track
        }
    }

    /**
     * Does the same work as initCaptionTracks for the legacy Format type. It differs in always
     * taking the generator's format id, ignoring any id on the source format, and in requiring
     * each returned track to be a PlayerImpl.
     */
    fun initCaptionTracksLegacy(output: LegacyExtractorOutput, idGenerator: MapNotNullCollector13) {
        val outputs = second as Array<LegacyTrackOutput?>
        for (i in 0 until outputs.size) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track: LegacyTrackOutput = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as Format
            val mime = format.l
            val isCea = "application/cea-608" == mime || "application/cea-708" == mime
            // A null MIME type turns into the text null inside the assertion message.
            val mimeText = mime.toString()
            LegacyAssertions.checkArgument(
                if (mimeText.length != 0) "Invalid closed caption mime type provided: " + mimeText
                else "Invalid closed caption mime type provided: ",
                isCea
            )
            val builder = com.google.android.exoplayer2.q_2()
            idGenerator.checkInitialized()
            builder.a = idGenerator.formatId
            builder.k = mime
            builder.d = format.d
            builder.c = format.c
            builder.C = format.Y
            builder.m = format.u
            val captionFormat = Format(builder)
            val sampleOutput = track as PlayerImpl
            sampleOutput.format(captionFormat)
            outputs[i] = sampleOutput
        }
    }

    /**
     * Starts the activity through the support fragment when first's holder has one, otherwise
     * through the platform fragment. With neither present, the request is dropped without any
     * error.
     */
    override fun startActivityForResult(intent: Intent, i: Int) {
        val fragmentHolder = first as DualRoleHolder
        val supportFragment = fragmentHolder.first as e0_2?
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, i)
        } else {
            val fragment = fragmentHolder.second as Fragment?
            if (fragment != null) {
                fragment.startActivityForResult(intent, i)
            }
        }
    }

    /**
     * Returns the activity captured at construction, which is not refreshed if the fragment
     * attaches later.
     */
    override fun t(): Activity? {
        return second as Activity?
    }

    /**
     * A null settings value logs a warning and returns a completed task without touching the
     * controller. Otherwise it calls n_2.b on the controller's n_2, runs m.N with the executor in
     * first and completes q with null. In both cases the returned task is already complete with
     * null.
     */
    override fun then(obj: Any?): Task<Any?> {
        val task: Task<Any?>
        if (obj == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val controller = second as com.google.firebase.crashlytics.internal.common.j_2
            com.google.firebase.crashlytics.internal.common.n_2.b(
                (controller.c as DualRoleHolder).second as com.google.firebase.crashlytics.internal.common.n_2
            )
            val holder = controller.c as DualRoleHolder
            (holder.second as com.google.firebase.crashlytics.internal.common.n_2).m.N(first as ExecutorService, null)
            (holder.second as com.google.firebase.crashlytics.internal.common.n_2).q.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /** Appends Reed-Solomon error correction codewords after the data codewords of [toEncode]. */
    fun correctErrors(ecBytes: Int, toEncode: IntArray) {
        // Zero check symbols are rejected, and so is an array no longer than ecBytes. For example,
        // size 10 with ecBytes 4 puts data at indices 0 to 5 and check symbols at 6 to 9.
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = second as ArrayList<GaloisPolynomial>
        val cachedCount = generators.size
        val galoisField = first as GaloisField
        // Cache index k holds the generator of degree k. Missing degrees up to ecBytes are built
        // by multiplying the last generator by (x + expTable[k - 1 + generatorBase]) and appending
        // the product, so later calls with the same or a smaller ecBytes only read the cache.
        if (ecBytes >= cachedCount) {
            var lastGenerator = ListHelpers.elementFromEnd(1, generators) as GaloisPolynomial
            var degree = generators.size
            while (degree <= ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                factor[1] = galoisField.expTable[degree - 1 + galoisField.generatorBase]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.field
                if (!lastField.equals(galoisField)) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val coefficients = lastGenerator.coefficients
                // A zero leading coefficient denotes the zero polynomial, so the product is the
                // field's zero.
                if (coefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.zero
                } else {
                    val product = IntArray(coefficients.size + factor.size - 1)
                    for (i in coefficients.indices) {
                        val coefficient = coefficients[i]
                        for (j in factor.indices) {
                            // Coefficients are stored highest degree first. Field addition is XOR,
                            // so each product term is XOR-accumulated into its slot.
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GaloisPolynomial(lastField, product)
                }
                generators.add(lastGenerator)
                degree++
            }
        }
        val generator = generators[ecBytes]
        // Copies the data part and strips leading zeros so the leading coefficient is non-zero.
        // Data that is all zeros becomes the single coefficient 0.
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // Multiplies by x to the power ecBytes by appending ecBytes zero coefficients. For
        // example, data [5, 7] with 2 check symbols becomes [5, 7, 0, 0].
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = galoisField.multiply(infoCoefficients[i], 1)
        }
        var remainder = GaloisPolynomial(galoisField, shifted)
        if (!galoisField.equals(generator.field)) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val divisorCoefficients = generator.coefficients
        if (divisorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val divisorDegree = generator.degree()
        val leadingCoefficient = divisorCoefficients[divisorCoefficients.size - 1 - divisorDegree]
        if (leadingCoefficient == 0) {
            throw ArithmeticException()
        }
        // Inverts the divisor's leading coefficient through the log tables as expTable[size - 1 -
        // log]. This works because the nonzero elements repeat with period size - 1.
        val leadingLog = galoisField.logTable[leadingCoefficient]
        val inverseLog = galoisField.size - leadingLog - 1
        val inverseLeading = galoisField.expTable[inverseLog]
        val zero = galoisField.zero
        var quotient = zero
        // Long division. Each round scales the divisor to cancel the remainder's leading term and
        // XORs it away. It stops when the remainder's degree falls below the generator's or the
        // remainder becomes zero.
        while (remainder.degree() >= generator.degree()) {
            val currentCoefficients = remainder.coefficients
            if (currentCoefficients[0] == 0) {
                break
            }
            val degreeDifference = remainder.degree() - generator.degree()
            val remainderDegree = remainder.degree()
            val scale = galoisField.multiply(currentCoefficients[currentCoefficients.size - 1 - remainderDegree], inverseLeading)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val divisorField = generator.field
            val term: GaloisPolynomial
            if (scale == 0) {
                term = divisorField.zero
            } else {
                // Builds the divisor times scale times x to the power degreeDifference. The extra
                // trailing zeros in the larger array provide the shift.
                val termCoefficients = IntArray(divisorCoefficients.size + degreeDifference)
                for (i in divisorCoefficients.indices) {
                    termCoefficients[i] = divisorField.multiply(divisorCoefficients[i], scale)
                }
                term = GaloisPolynomial(divisorField, termCoefficients)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                val monomialCoefficients = IntArray(degreeDifference + 1)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(galoisField, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // Only the remainder is used, and its coefficients are the check symbols.
        val remainderCoefficients = arrayOf(quotient, remainder)[1].coefficients
        // A remainder shorter than ecBytes gets zeros in front. For example, ecBytes 4 with
        // remainder [9, 3] writes 0, 0, 9, 3 right after the data.
        val padding = ecBytes - remainderCoefficients.size
        for (i in 0 until padding) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + padding, remainderCoefficients.size)
    }

    /**
     * Reads the TransportBackendDiscovery service metadata once and caches a name-to-class map in
     * second. Every failure path caches an empty map, so the metadata is not read again.
     */
    fun getBackendFactory(str: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    bundle = if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }
            val map: Map<String, String> = if (bundle == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                Collections.emptyMap<String, String>()
            } else {
                val hashMap = HashMap<String, String>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Counts only String values under keys starting with backend:. Each trimmed,
                    // non-empty comma-separated name maps to the key text after the 8-character
                    // prefix, so key backend:Foo with value "a, b" maps a and b to Foo. When a
                    // name appears under several keys, the key visited last wins.
                    if (value is String && key.startsWith("backend:")) {
                        for (str2 in value.split(",")) {
                            val trim = str2.trim { it <= ' ' }
                            if (trim.isNotEmpty()) {
                                hashMap[trim] = key.substring(8)
                            }
                        }
                    }
                }
                hashMap
            }
            second = map
        }
        // An unknown name returns null. A known name is instantiated afresh on each call through
        // its no-argument constructor, and the listed reflection failures are logged and give
        // null.
        val className = (second as Map<*, *>).get(str) as String?
        if (className == null) {
            return null
        }
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    /**
     * Returns the work spec ids whose prerequisite_id equals str, in cursor order. A null str
     * binds SQL NULL, which the = comparison never matches, so the list comes back empty.
     */
    fun getDependentWorkIds(str: String?): ArrayList<String?> {
        val query: RoomQuery = RoomQuery.acquire(
            1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
        )
        if (str == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, str)
        }
        val database: WorkDatabase = first as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.l(query)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL column value is added as a null entry rather than skipped.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Variant 1 of o0_2 carries the exception unchanged with the remapped pair.
     */
    override fun onDrmSessionManagerError(i: Int, mediaPeriodId: MediaPeriodId?, e: Exception?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(o0_2(this, 1, windowAndMediaPeriodId, e))
        }
    }

    /**
     * Variant 1 of t0_2 is the keys-restored event.
     */
    override fun onDrmKeysRestored(i: Int, mediaPeriodId: MediaPeriodId?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(t0_2(this, windowAndMediaPeriodId, 1))
        }
    }

    /**
     * Variant 1 of u0_2 is the completed event, with load info and media data passed through
     * unchanged.
     */
    override fun onLoadCompleted(i: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: MediaLoadData?) {
        val windowAndMediaPeriodId = resolveWindowPair(i, mediaPeriodId)
        if (windowAndMediaPeriodId != null) {
            ((second as z0_2).j as HandlerWrapper).post(u0_2(this, windowAndMediaPeriodId, loadEventInfo, mediaLoadData, 1))
        }
    }

    /**
     * Only kind 24 prints first, which gives ObservableProperty(value=false) right after
     * construction. Every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            24 -> "ObservableProperty(value=" + (first as Boolean?) + ")"
            else -> super.toString()
        }
    }
}
