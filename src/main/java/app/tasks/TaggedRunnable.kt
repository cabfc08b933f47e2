/*
 * Runs one deferred action per tag on an untyped payload, so a single Runnable class serves many
 * unrelated jobs. The tag picks a branch in run, and that branch casts the payload to the type it
 * expects, so a payload of the wrong type makes the cast throw. Any tag not listed falls to the
 * final branch, which expects an IntentRequest. Branches cover click-listener attachment, ad
 * creative timeouts and visibility, listener release, text collapse, web view setup, player and
 * surface teardown, counters and preference persistence. Tag 22 posts a new instance with tag 3,
 * and tag 2 reposts e when another pass is needed.
 */
package app.tasks

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.SystemClock
import android.text.DynamicLayout
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import analytics.ListenerCall

import bandwidth.BandwidthSampleSource

import callbacks.CompletionTarget
import callbacks.ScheduledCallback

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import codeless.SensitiveViewFilter

import com.facebook.appevents.internal.e_2
import com.google.android.exoplayer2.v0
import com.google.common.collect.ImmutableList
import com.google.common.collect.z5_2
import com.quatavia.mobile.design.widgets.dining.MapsDataRequest

import crashguard.CrashGuard

import events.EventCall
import events.EventCollector

import handlers.RefreshHandler

import listeners.IterationFinishedEvent
import listeners.ListenerEntry

import media.TrackSelectionHolder

import messaging.IntentRequest

import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

import ui.widget.SortComparator

import org.prebid.mobile.LogUtil
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.rendering.loading.CreativeFactory
import org.prebid.mobile.rendering.models.AbstractCreative
import org.prebid.mobile.rendering.models.CreativeVisibilityTracker
import org.prebid.mobile.rendering.models.HTMLCreative
import org.prebid.mobile.rendering.models.TrackingEvent
import org.prebid.mobile.rendering.models.internal.VisibilityTrackerResult
import org.prebid.mobile.rendering.models.ntv.NativeEventTracker
import org.prebid.mobile.rendering.mraid.methods.MraidResize
import org.prebid.mobile.rendering.utils.exposure.ViewExposure
import org.prebid.mobile.rendering.utils.exposure.ViewExposureChecker
import org.prebid.mobile.rendering.utils.helpers.Dips
import org.prebid.mobile.rendering.utils.helpers.VisibilityChecker
import org.prebid.mobile.rendering.views.webview.PrebidWebViewBase
import org.prebid.mobile.rendering.views.webview.WebViewBase

import playback.Registry

import progress.VideoProgressTask

import scheduling.PendingCounter

import storage.PreferenceQueue

import tv.melsadex.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import tv.melsadex.android.exoplayer2.x0_2
import tv.melsadex.sdk.core.components.player.adplayer.d_2
import tv.melsadex.sdk.engine.h_2
import tv.melsadex.sdk.engine.j_2
import tv.melsadex.sdk.utils.webview.CleanWebView
import tv.melsadex.sdk.utils.webview.b_2

import app.databinding.DaldatixMemberReviewBaseBinding

/** Runs one of several deferred actions on [payload], chosen by [tag]. */
class TaggedRunnable(@JvmField val payload: Any?, @JvmField val tag: Int) : Runnable {

    /**
     * Builds the tag-22 runnable with the web view as payload; tag 22 in turn posts a tag-3
     * runnable.
     */
    constructor(s: String?, webView: WebViewBase) : this(webView, 22)

    /**
     * Builds the tag-7 runnable with the bandwidth source as payload.
     */
    constructor(source: BandwidthSampleSource, value: Int, first: Long, second: Long) : this(source, 7)

    override fun run() {
        when (tag) {
            0 -> {
                val m = payload as DaldatixMemberProfileDetailViewModel
                // The guard is keyed on the view-model class, not on this runnable, so a crash
                // recorded for that class turns this branch into a no-op.
                if (!CrashGuard.isCrashing(DaldatixMemberProfileDetailViewModel::class.java)) {
                    try {
                        try {
                            val kv = m.activityReference
                            val v = e_2.q(kv.get() as Activity?)
                            val activity = kv.get() as Activity?

                            if (v == null || activity == null) {
                                return
                            }

                            // The cast assumes clickableChildren returns an ArrayList; each child
                            // is then filtered and attached on its own.
                            val views = FocusWrapper.clickableChildren(v) as ArrayList<View>
                            val it = views.iterator()
                            while (true) {
                                if (!it.hasNext()) break;
                                val v1 = it.next()
                                if (!SensitiveViewFilter.isSensitive(v1)) {
                                    val text = FocusWrapper.textOf(v1)
                                    // Only children with 1 to 300 characters of text get a
                                    // tracker; e.g. an icon with empty text or a 400-character
                                    // paragraph is skipped.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        val ls = ScreenClickListener.processedActivities
                                        val name = activity.localClassName
                                        ClickTracker.attach(v1, v, name)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(DaldatixMemberProfileDetailViewModel::class.java, e)
                    }
                }
            }

            1 -> {
                val m = payload as CreativeFactory
                // Runs only if the factory has not reached FINISHED, so a timeout after success
                // reports nothing; the state becomes EXPIRED before the error is delivered through
                // d.
                if (m.g != CreativeFactory.TimeoutState.FINISHED) {
                    m.g = CreativeFactory.TimeoutState.EXPIRED
                    val adException = AdException("SDK internal error", "Creative factory Timeout")
                    m.d.a(adException)
                }
            }

            2 -> {
                val m = payload as CreativeVisibilityTracker
                val view = m.c.get() as View?
                if (view != null) {
                    // A tracker counts as finished once its event has fired, because the firing
                    // step below sets tracker.a.d to true.
                    val nativeEventTrackers2: MutableList<VisibilityChecker> = m.d
                    var isAllTrackersFinished = true

                    for (tracker in nativeEventTrackers2) {
                        if (!tracker.a.d) {
                            isAllTrackersFinished = false
                            break
                        }
                    }

                    val keepTracking: Boolean = m.h
                    // Nothing is measured when every tracker has fired and h is false; e.g. with
                    // two trackers and one still unfired, the pass goes on.
                    if (isAllTrackersFinished && !keepTracking) {
                        return
                    }

                    for (checker in nativeEventTrackers2) {
                        // i is reset for each checker and only set to true just before the delayed
                        // post after the loop.
                        m.i = false
                        val exposureChecker = checker.b
                        exposureChecker.a = WeakReference(view)
                        var viewExposure = ViewExposure()
                        // The drawing rect is the starting box, and the obstruction list is
                        // emptied so nothing from an earlier pass is reused.
                        view.getDrawingRect(exposureChecker.b)
                        val obstructions = exposureChecker.c
                        obstructions.clear()
                        var collapseBox = false
                        // A view that is hidden, has no window focus or is fully transparent keeps
                        // the default ViewExposure.
                        if (view.isShown && view.hasWindowFocus() && view.alpha != 0.0f) {
                            val visitParent = exposureChecker.d(view.parent as ViewGroup?, view)
                            val rect = Rect(exposureChecker.b)
                            // An empty drawing rect, e.g. a 0-width view, skips clipping and
                            // leaves collapseBox false, so no exposure is computed.
                            if (!rect.isEmpty) {
                                // Cut every obstruction out of the visible area, then shrink the box to what remains
                                var current = ArrayList<Rect>()
                                var next = ArrayList<Rect>()
                                current.add(exposureChecker.b)
                                val obstructionIterator = obstructions.iterator()
                                while (true) {
                                    // Reached once every obstruction has been applied without the
                                    // pieces running out; the remaining pieces are unioned into
                                    // one bounding box.
                                    if (!obstructionIterator.hasNext()) {
                                        var bounds = Rect()
                                        for (index in 0 until current.size) {
                                            val part = current[index]
                                            if (index == 0) {
                                                bounds = part
                                            } else {
                                                bounds.union(part)
                                            }
                                        }
                                        // Obstructions are reshaped only when the box actually
                                        // shrank; otherwise they stay as collected.
                                        if (rect != bounds) {
                                            exposureChecker.b = bounds
                                            val size = obstructions.size
                                            var removed = 0
                                            for (index in 0 until size) {
                                                val obstruction = obstructions[index]
                                                val clipped = Rect(bounds)
                                                // intersect both tests and clips, so clipped becomes
                                                // the overlap. An obstruction wholly inside the new
                                                // box is kept as is, one partly inside is replaced
                                                // by its clipped part, and one outside is dropped by
                                                // shifting later entries down by removed.
                                                if (clipped.intersect(obstruction)) {
                                                    if (!bounds.contains(obstruction)) {
                                                        obstructions[index - removed] = clipped
                                                    } else if (removed > 0) {
                                                        obstructions[index - removed] = obstruction
                                                    }
                                                } else {
                                                    removed++
                                                }
                                            }
                                            // Example: [A, B, C] with only B outside the box gives
                                            // removed = 1 and C written at index 1; subList(2, 3)
                                            // is then cleared, leaving [A, C].
                                            if (removed > 0) {
                                                val start = size - removed
                                                obstructions.subList(start, removed + start).clear()
                                            }
                                        }
                                        collapseBox = true
                                        break
                                    }
                                    // Each obstruction is applied to the current pieces with mode
                                    // 0, and the output lands in next; the lists then swap so the
                                    // cleared one is reused as next.
                                    ViewExposureChecker.c(obstructionIterator.next(), current, next, 0)
                                    current.clear()
                                    // If no piece survives, the box becomes an empty Rect and the
                                    // loop ends with collapseBox still false, so no exposure is
                                    // computed.
                                    if (next.isEmpty()) {
                                        exposureChecker.b = Rect()
                                        break
                                    }
                                    val swap = current
                                    current = next
                                    next = swap
                                }
                            }
                            LogUtil.e(2, "ViewExposureChecker", "exposure: visitParent $visitParent collapseBox $collapseBox")
                            // Exposure is computed only when visitParent is true and the clipping
                            // loop ran to completion.
                            if (visitParent && collapseBox) {
                                // Split the obstructions into non-overlapping rectangles
                                val covering: ArrayList<Rect>
                                if (obstructions.isEmpty()) {
                                    covering = ArrayList()
                                } else {
                                    var remaining = ArrayList(obstructions)
                                    var leftover = ArrayList<Rect>()
                                    covering = ArrayList()
                                    val comparator = SortComparator(11)
                                    // Each round sorts with SortComparator(11), keeps the first
                                    // rectangle and applies it to the rest with mode 1. That
                                    // output is the next round's input, so the loop ends when it
                                    // comes back empty.
                                    while (remaining.size > 0) {
                                        Collections.sort(remaining, comparator)
                                        val first = remaining[0]
                                        covering.add(first)
                                        ViewExposureChecker.c(first, remaining, leftover, 1)
                                        // A fresh empty list replaces the consumed one, so
                                        // leftover starts each round empty.
                                        val cleared = ArrayList(remaining)
                                        cleared.clear()
                                        remaining = leftover
                                        leftover = cleared
                                    }
                                }
                                val width = view.width
                                val viewArea = (view.height * width).toFloat()
                                val boxWidth = exposureChecker.b.width()
                                val boxArea = (exposureChecker.b.height() * boxWidth).toFloat()
                                var coveredArea = 0.0f
                                for (part in covering) {
                                    val partWidth = part.width()
                                    coveredArea += (part.height() * partWidth).toFloat()
                                }
                                val visibleBox = exposureChecker.b
                                viewExposure = ViewExposure(0)
                                // The visible fraction is the box area minus the covered area,
                                // over the whole view area. E.g. a 100x100 view with a 100x50 box
                                // and 1000 px² covered gives (5000 - 1000) / 10000 = 0.4. A
                                // zero-size view makes this float division give NaN or Infinity
                                // instead of throwing.
                                viewExposure.a = (boxArea - coveredArea) / viewArea
                                viewExposure.b = visibleBox
                                viewExposure.c = covering
                            }
                        }
                        LogUtil.e(2, "VisibilityChecker", viewExposure.toString())
                        val type = NativeEventTracker.EventType.IMPRESSION
                        val nativeEventTracker = checker.a
                        val isImpression = nativeEventTracker.a.equals(type)
                        val eventType = nativeEventTracker.a
                        val minimum = nativeEventTracker.c
                        val isVisible: Boolean
                        // Trackers other than IMPRESSION and OMID compare the percentage against
                        // c; e.g. an exposure of 0.4 gives 40, visible only if c is at most 40.
                        if (!isImpression && !eventType.equals(NativeEventTracker.EventType.OMID)) {
                            isVisible = viewExposure.a * 100.0f >= minimum
                        } else {
                            val shown = view.isShown
                            val visibleRect = checker.c
                            // For IMPRESSION and OMID, the view must be shown, focused and have a
                            // global visible rect, which getGlobalVisibleRect writes into
                            // checker.c.
                            if (if (shown && view.hasWindowFocus()) !view.getGlobalVisibleRect(visibleRect) else true) {
                                isVisible = false
                            } else {
                                val parent = view.parent
                                // This also needs a parent, a grandparent and a positive size. The
                                // visible rect's sides go through Dips.b, and their product,
                                // truncated to Long, is compared with c.
                                if (parent == null || parent.parent == null
                                    || (view.width <= 0 || view.height <= 0)) {
                                    isVisible = false
                                } else {
                                    val rectWidth = visibleRect.width().toFloat()
                                    val widthDips = Dips.b(view.context, rectWidth)
                                    val rectHeight = visibleRect.height().toFloat()
                                    isVisible = (Dips.b(view.context, rectHeight) * widthDips).toLong() >= minimum
                                }
                            }
                        }
                        val shouldFire: Boolean
                        if (isVisible) {
                            // Long.MIN_VALUE marks a tracker not yet seen visible; the first
                            // visible pass stores the uptime, and nothing here resets it.
                            if (nativeEventTracker.e == Long.MIN_VALUE) {
                                nativeEventTracker.e = SystemClock.uptimeMillis()
                            }
                            // Fires at most once: shouldFire is true only on the first pass at
                            // least b ms after that stored time. E.g. first visible at 5000 ms
                            // with b = 1000 fires on a pass at 6000 ms or later, after which d
                            // stays true.
                            if (nativeEventTracker.e != Long.MIN_VALUE
                                && SystemClock.uptimeMillis() - nativeEventTracker.e >= nativeEventTracker.b) {
                                shouldFire = !nativeEventTracker.d
                                nativeEventTracker.d = true
                            } else {
                                shouldFire = false
                            }
                        } else {
                            shouldFire = false
                        }
                        val result = VisibilityTrackerResult(eventType, viewExposure, isVisible, shouldFire)
                        // Every checker reports its result to g when g is set, whether or not it
                        // fired.
                        val listener = m.g
                        if (listener != null) {
                            listener.e(result)
                        }
                    }

                    var isAllTrackersFinished2 = true
                    for (tracker in nativeEventTrackers2) {
                        if (!tracker.a.d) {
                            isAllTrackersFinished2 = false
                            break
                        }
                    }

                    // Stops when all trackers have fired and h is false, or when i is already set;
                    // otherwise sets i and posts e on f after 200 ms for another pass.
                    if (isAllTrackersFinished2 && !keepTracking || m.i) {
                        return
                    }

                    m.i = true
                    m.f.postDelayed(m.e, 200L)
                    return
                }

                // Reached only when the tracked view has been collected.
                m.b()
            }

            3 -> {
                val address: AbstractCreative = payload as HTMLCreative
                // When posted by tag 22, this runs on the ad web view's queue and sends a CLICK
                // event through the creative's b.
                val clickTracker = address.b
                clickTracker.a(TrackingEvent.Events.CLICK)
            }

            4 -> {
                val registry = payload as Registry
                val listenerGroup = registry.listeners
                val set = listenerGroup.entries as CopyOnWriteArraySet<ListenerEntry>
                // Iterating a CopyOnWriteArraySet walks a snapshot, so entries added during the
                // loop are not visited but are still removed by clear below.
                for (entry in set) {
                    entry.released = true
                    // Every entry is marked released; only those that need it also get a final
                    // onIterationFinished call with their built flags.
                    if (entry.needsIterationFinishedEvent) {
                        val fenceValue = entry.flagsBuilder.build()
                        val exoPlayerType = entry.listener
                        (listenerGroup.iterationFinishedEvent as IterationFinishedEvent).onIterationFinished(exoPlayerType, fenceValue)
                    }
                }
                set.clear()
                // The group is flagged released only after its entries are cleared.
                listenerGroup.released = true
            }

            5 -> {
                val m = payload as DaldatixMemberReviewBaseBinding
                val textView = m.contentText
                val paint = textView.paint
                // The text width excludes horizontal padding, matching the space the TextView lays
                // text into.
                val width = textView.width - textView.paddingLeft - textView.paddingRight

                val lineSpacingExtra = textView.lineSpacingExtra
                val fontSpacing = paint.fontSpacing
                val lineSpacingMultiplier = textView.lineSpacingMultiplier
                // E.g. fontSpacing 20, multiplier 1.2 and extra 4 give a line height of 28.
                val lineHeight = fontSpacing * lineSpacingMultiplier + lineSpacingExtra

                // API 23 and above build the layout through the builder helpers with normal
                // alignment. Older versions use DynamicLayout with multiplier 1 and the computed
                // height as extra spacing.
                val lineCount = if (Build.VERSION.SDK_INT >= 23) {
                    val text = textView.text
                    val text1 = textView.text
                    val length = text1.length

                    val builderObtain = com.google.android.gms.internal.ads.a_2.g(length, width, paint, text)
                    val alignment = builderObtain.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    val lineSpacing = com.google.android.gms.internal.ads.a_2.h(alignment, lineHeight)
                    val includeFontPadding = lineSpacing.setIncludePad(textView.includeFontPadding)

                    val layoutBuild = includeFontPadding.build()
                    layoutBuild.lineCount
                } else {
                    val text = textView.text
                    val alignment = Layout.Alignment.ALIGN_NORMAL
                    val includeFontPadding = textView.includeFontPadding

                    DynamicLayout(text, paint, width, alignment, 1.0f, lineHeight, includeFontPadding).lineCount
                }

                val reportButton = m.reportButton
                // More than three lines collapses the text to three and shows reportButton; three
                // or fewer removes the limit and hides it. Both branches set both views, so no
                // earlier state is left behind.
                if (lineCount > 3) {
                    textView.maxLines = 3
                    reportButton.visibility = View.VISIBLE
                } else {
                    reportButton.visibility = View.GONE
                    textView.maxLines = Int.MAX_VALUE
                }
            }

            6 -> {
                val m = payload as MraidResize
                val view = m.f
                // Values of f that are not an ImageView are left alone.
                val imageView = view as? ImageView
                if (imageView != null) {
                    imageView.setImageResource(android.R.color.transparent)
                }
            }

            7 -> {
                val m2 = payload as BandwidthSampleSource
                val m = m2.collector
                val tracker = m.periodTracker
                var periodId: TrackSelectionHolder? = null
                val immutableList = tracker.periodQueue as ImmutableList<*>
                // With an empty period queue, the event time is built from null; otherwise it
                // comes from the last queued entry, read through z5_2.E.
                val isEmpty = immutableList.isEmpty()
                if (!isEmpty) {
                    val immutableList2 = tracker.periodQueue as ImmutableList<*>
                    val last = z5_2.E(immutableList2)
                    periodId = last as TrackSelectionHolder
                }
                m.sendEvent(m.generateEventTime(periodId), 1006, ListenerCall(17))
            }

            8 -> {
                val collector = payload as EventCollector
                // The event is sent before release so the listeners still receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, EventCall(16))
                collector.listeners.release()
            }

            9 -> {
                val callback = payload as MapsDataRequest
                callback.invoke()
            }

            10 -> {
                val m = payload as v0
                m.f()
            }

            11 -> {
                val engineHolder = payload as h_2
                val adView = engineHolder.b
                adView?.a()
                // b is cleared after a() so a second run does nothing.
                engineHolder.b = null
            }

            12 -> {
                val m = payload as j_2
                val context = m.a
                // A new CleanWebView is stored in d on every run, replacing any earlier one.
                val cleanWebView = CleanWebView(context)
                m.d = cleanWebView
                cleanWebView.settings.javaScriptEnabled = true

                val engine = m.d
                engine.settings.domStorageEnabled = true

                val engine2 = m.d
                val settings = engine2.settings

                // e_2.v is called before e_2.e is read, and the user agent is taken from e.
                e_2.v(context)
                val userAgent = e_2.e
                settings.userAgentString = userAgent

                val engine3 = m.d
                // Caching is turned off, and mixed content uses compatibility mode.
                engine3.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                val engine4 = m.d
                engine4.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                val engine5 = m.d
                engine5.webViewClient = d_2(m)

                val debug = m.b
                // setWebContentsDebuggingEnabled is static, so b applies to every WebView in the
                // process, not just this one.
                WebView.setWebContentsDebuggingEnabled(debug)

                val engine6 = m.d
                engine6.webChromeClient = b_2()
            }

            13 -> {
                val codec = payload as MediaCodec
                codec.start()
            }

            14 -> {
                val event = payload as ScheduledCallback
                // finished guards against a second delivery: the target gets the result once, the
                // event leaves owner.scheduled, and later runs skip it. A null target is skipped,
                // but the event is still marked finished.
                if (!event.finished) {
                    event.target?.onResult(event.result)
                    event.owner.scheduled.remove(event)
                    event.finished = true
                }
            }

            15 -> {
                val m = payload as CompletionTarget
                m.complete(null)
            }

            16 -> {
                val n = payload as VideoProgressTask
                val video = n.player as Jzvd
                val currentPositionWhenPlaying = video.currentPositionWhenPlaying
                val duration = video.duration
                // A zero duration is replaced by 1 as divisor; e.g. a position of 30000 in a
                // duration of 120000 gives 25.
                val percent = (currentPositionWhenPlaying * 100 / (if (duration != 0L) duration else 1L)).toInt()

                val jzvd = n.player as Jzvd
                jzvd.j(percent, currentPositionWhenPlaying, duration)
            }

            17 -> {
                val m = payload as JzvdStd
                m.v.visibility = View.INVISIBLE
                m.u.visibility = View.INVISIBLE
                m.h.visibility = View.INVISIBLE
                // Three views are hidden, and x0 is shown unless b equals 2.
                if (m.b != 2) {
                    m.x0.visibility = View.VISIBLE
                }
            }

            18 -> {
                val m = payload as RefreshHandler
                m.sendEmptyMessage(1)
            }

            19 -> {
                val m = payload as SphericalGLSurfaceView
                val videoSurface = m.h
                if (videoSurface != null) {
                    // Listeners are sent null through F0 only when a video surface exists, and
                    // this happens before that surface is released.
                    for (listener in m.a as CopyOnWriteArrayList<x0_2>) {
                        listener.a.F0(null)
                    }
                }
                val playerDump = m.g
                playerDump?.release()
                videoSurface?.release()

                // Both fields are nulled so a repeated run releases nothing twice.
                m.g = null
                m.h = null
            }

            20 -> {
                val m = payload as PendingCounter
                synchronized(m.lock) {
                    // Cancelled counters ignore runs. Otherwise each run decrements remaining:
                    // e.g. from 2, the first run leaves 1, the second reaches 0 and completes, and
                    // a third goes to -1 and fails with IllegalStateException.
                    if (!m.cancelled) {
                        val l = m.remaining - 1
                        m.remaining = l
                        if (l <= 0L) {
                            if (l < 0L) {
                                val illegalStateException = IllegalStateException()
                                m.fail(illegalStateException)
                            } else {
                                m.complete()
                            }
                        }
                    }
                }
            }

            21 -> {
                val m = payload as PrebidWebViewBase
                try {
                    // Any Exception from e() is logged with its stack trace under tag a and is not
                    // rethrown.
                    m.e()
                } catch (e: Exception) {
                    val message = "initMraidExpanded failed: ${Log.getStackTraceString(e)}"
                    LogUtil.b(m.a, message)
                }
            }

            22 -> {
                val m = payload as WebViewBase
                val webViewDelegate = m.f.e
                // Does nothing when f.e is null. Otherwise it calls c() on the handler and posts
                // tag 3 to the ad web view, so the click event is tracked on that view's queue
                // after this run.
                if (webViewDelegate != null) {
                    val htmlCreative: AbstractCreative = webViewDelegate as HTMLCreative
                    val viewabilityHandler = htmlCreative.c.g
                    viewabilityHandler.c()
                    val adWebView = htmlCreative.g as PrebidWebViewBase
                    adWebView.post(TaggedRunnable(htmlCreative, 3))
                }
            }

            23 -> {
                val m = payload as PreferenceQueue
                val queue = m.items as ArrayDeque<String>
                // Holding the queue's monitor while iterating stops other code that locks the
                // queue from changing it mid-join.
                synchronized(queue) {
                    val sharedPreferencesR = m.preferences as SharedPreferences
                    val commit = sharedPreferencesR.edit()
                    val keyR = m.key as String
                    val builder = StringBuilder()
                    // Every item is followed by the separator, the last one too; e.g. ["a", "b"]
                    // with "," is stored as "a,b,".
                    for (i in queue) {
                        builder.append(i)
                        builder.append(m.separator as String)
                    }
                    // commit() writes synchronously while the lock is still held.
                    commit.putString(keyR, builder.toString()).commit()
                }
            }

            else -> {
                // Any tag not matched above, including negatives and values over 23, lands here.
                val m = payload as IntentRequest
                val className = m.intent.action
                Log.w("FirebaseMessaging", "Service took too long to process intent: $className finishing.")
                // The completion is set to null after the warning is logged.
                m.completion.trySetResult(null)
            }
        }
    }
}
