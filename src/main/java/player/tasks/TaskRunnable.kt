/*
 * Lets one Runnable class carry many unrelated small jobs onto whatever thread or executor runs
 * it. The run method switches on type and casts target and payload to whatever that branch
 * expects. A mismatched pairing therefore fails with ClassCastException when the task runs, not
 * when it is built. The branches cover player event forwarding, surface swaps for spherical views,
 * seek-map setup for media periods, work and job completion, ad-id fetch cancellation and listener
 * updates. Codes outside 0 to 28 all fall through to the final branch.
 */
package player.tasks

import android.app.job.JobParameters
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Message
import android.util.Log
import android.view.Surface

import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.k1_2
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.y_2
import androidx.work.impl.utils.futures.i_2

import app.internal.EventForwarder
import app.internal.RendererEventForwarder
import app.internal.UrlLoadCallback
import app.tasks.ClickTasks
import app.util.TVDetailDataSource
import app.util.TVDetailRepository

import analytics.AnalyticsEventAction
import binding.ItrialMemberReviewBindingBase
import app.core.bridge.DispatchAdapter
import common.ExoPlayerUtil
import common.ValueProvider
import constraints.ListenerEntry
import consumers.IntConsumer
import events.Seek
import extractor.SeekMap
import extractor.UnseekableSeekMap
import fonts.IntCallback
import foreground.ForegroundWorker
import format.TrackFormat
import media.SampleCounter
import metrics.MapNotNullCollector5
import metrics.MapNotNullCollector8
import playback.PlaybackSource
import progress.ProgressPair
import progress.ProgressReporter
import progressive.ProgressiveMediaPeriod
import sampling.SampleConsumer
import seeking.MediaSeekMap
import seeking.UnseekableMediaSeekMap
import source.HlsMediaPeriod
import trackers.ListenerRegistry
import work.WorkerState

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.i0_2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState

import io.realm.mongodb.sync.Sync
import io.realm.mongodb.sync.SyncSession

import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch

import org.greenrobot.eventbus.util.AsyncExecutor
import org.prebid.mobile.LogUtil
import org.prebid.mobile.rendering.listeners.AdIdFetchListener
import org.prebid.mobile.rendering.mraid.handler.FetchPropertiesHandler
import org.prebid.mobile.rendering.utils.helpers.AdIdManager

import tv.melsadex.android.exoplayer2.ExoPlaybackException
import tv.melsadex.android.exoplayer2.f1_2
import tv.melsadex.android.exoplayer2.j0
import tv.melsadex.android.exoplayer2.m_2
import tv.melsadex.android.exoplayer2.n_2
import tv.melsadex.android.exoplayer2.s0_2
import tv.melsadex.android.exoplayer2.t0_2
import tv.melsadex.android.exoplayer2.x0_2

/**
 * Runs one of several small tasks; [type] selects the task, [target] and [payload] are its arguments.
 */
class TaskRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Takes the same three arguments in reverse order, with target typed as String, and only
     * reorders them for the primary constructor.
     */
    constructor(payload: Any?, target: String?, type: Int) : this(type, target, payload)

    /**
     * Used by code 28. The empty synchronized block only takes and releases the message's monitor
     * before delivery. message.b(true) is in finally, so it runs whether or not the call on
     * message.a throws. An ExoPlaybackException is logged and rethrown wrapped in
     * RuntimeException, so it escapes run.
     */
    private fun deliverMessage() {
        val message = payload as s0_2
        try {
            synchronized(message) {}
            try {
                message.a.c(message.d, message.e)
            } finally {
                message.b(true)
            }
        } catch (e: ExoPlaybackException) {
            ExoPlayerUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                val violation = payload as Violation
                // target supplies the text after "in"; throwing afterwards sends the violation to
                // whichever thread runs this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (target as String?), violation)
                throw violation
            }
            1 -> {
                val forwarder = target as EventForwarder
                val player = (forwarder.delegate as com.google.android.exoplayer2.s0_2).a
                val size = payload as ItrialMemberReviewBindingBase
                // The size is stored on the player before anyone is notified, so code reading e0
                // during the callbacks sees the new value; p gets it before the listeners in h.
                player.e0 = size
                player.p.onSizeChanged(size)
                // Iteration over a CopyOnWriteArraySet uses a snapshot, so listeners added or
                // removed during the loop do not affect this pass.
                for (listener in player.h as CopyOnWriteArraySet<i0_2>) {
                    listener.E(size)
                }
            }
            2 -> {
                // Codes 2 and 3 take the forwarder from different arguments: payload here, target
                // in code 3.
                val forwarder = payload as EventForwarder
                val collector = (forwarder.delegate as com.google.android.exoplayer2.s0_2).a.p
                collector.sendEvent(collector.eventTime(), 1024, Seek(10))
            }
            3 -> {
                val forwarder = target as EventForwarder
                val collector = (forwarder.delegate as com.google.android.exoplayer2.s0_2).a.p
                collector.sendEvent(collector.eventTime(), 1038, Seek(13))
            }
            4 -> {
                val trace = target as AppStartTrace
                // The payload builder's output is cast to MapNotNullCollector8 before it is handed
                // to trace.b with the FOREGROUND_BACKGROUND state.
                val metric = (payload as MapNotNullCollector5).build() as MapNotNullCollector8
                trace.b.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            5 -> {
                val period = target as HlsMediaPeriod
                val icyHeaders = period.icyHeaders
                val seekMap = payload as SeekMap
                // When icyHeaders is present the given map is replaced by an unseekable one, yet
                // durationUs and isSeekable below are still read from the given map.
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableSeekMap(-9223372036854775807L)
                period.durationUs = seekMap.durationUs
                // A period counts as live only when its length is -1 and the map's duration equals
                // the same sentinel used above, giving dataType 7; otherwise 1. Example: length -1
                // with duration 5_000_000 gives isLive false and dataType 1.
                val isLive = period.length == -1L && seekMap.durationUs == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
                // maybeFinishPrepare is skipped once prepared is true.
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            6 -> {
                val forwarder = target as RendererEventForwarder
                val player = (forwarder.delegate as androidx.media3.exoplayer.a0_2).a
                val size = payload as k1_2
                // Same order as code 1 for the media3 player: z0 is set before the size is sent
                // through p with code 25.
                player.z0 = size
                player.p.e(25, y_2(size))
            }
            7 -> {
                val forwarder = target as RendererEventForwarder
                val counters = payload as f_2
                // As in deliverMessage, the empty block only takes and releases the counters'
                // monitor before they are passed on.
                synchronized(counters) {}
                val listener = forwarder.delegate as androidx.media3.exoplayer.a0_2
                val collector = listener.a.y
                // The event time is taken for the tracker's reading period, cast to a nullable
                // TrackFormat.
                val eventTime = collector.eventTimeFor(collector.periodTracker.readingPeriod as TrackFormat?)
                collector.sendEvent(eventTime, 1020, DispatchAdapter(eventTime, counters, 17))
            }
            8 -> {
                val state = target as WorkerState
                val future = payload as i_2
                // The payload future is cancelled, with interruption allowed, only when
                // state.future.a is an a_2; otherwise nothing happens. Code 22 uses the opposite
                // test.
                if (state.future.a is androidx.work.impl.utils.futures.a_2) {
                    future.cancel(true)
                }
            }
            9 -> {
                val view = target as SphericalGLSurfaceView
                val oldTexture = view.g
                val oldSurface = view.h
                val texture = payload as SurfaceTexture
                // A new Surface is built for each texture; on the first call the old texture and
                // surface are null and nothing is released.
                val surface = Surface(texture)
                view.g = texture
                view.h = surface
                // Every listener gets the new surface through I0 before the old texture and
                // surface are released. CopyOnWriteArrayList iteration uses a snapshot, so list
                // changes during the loop are not seen.
                for (listener in view.a as CopyOnWriteArrayList<com.google.android.exoplayer2.s0_2>) {
                    listener.a.I0(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            10 -> {
                val source = target as PlaybackSource
                try {
                    // The holder's b_3 is cast to TVDetailDataSource, and the result of
                    // withPriority(HIGHEST) is what gets scheduled.
                    val context = (source.holder.b_3 as TVDetailDataSource).withPriority(Priority.HIGHEST)
                    TVDetailRepository.getInstance().scheduler.schedule(context, 1)
                } catch (e: SQLException) {
                    // Ignored; the latch below is released either way.
                }
                (payload as CountDownLatch).countDown()
            }
            11 -> {
                val forwarder = payload as EventForwarder
                val collector = (forwarder.delegate as x0_2).a.g
                collector.sendEvent(collector.eventTime(), 1013, AnalyticsEventAction(18))
            }
            12 -> {
                // Same swap as code 9 for the media3 view, with each listener's player given the
                // surface through U0.
                val view = target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
                val oldTexture = view.g
                val oldSurface = view.h
                val texture = payload as SurfaceTexture
                val surface = Surface(texture)
                view.g = texture
                view.h = surface
                for (listener in view.a as CopyOnWriteArrayList<androidx.media3.exoplayer.a0_2>) {
                    listener.a.U0(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            13 -> {
                Sync.a(target as Sync, payload as SyncSession)
            }
            14 -> {
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
            15 -> {
                (target as IntCallback).onTypeface(payload as Typeface)
            }
            16 -> {
                val reporter = target as ProgressReporter
                val pair = payload as ProgressPair
                reporter.report(pair.first, pair.second)
            }
            17 -> {
                // The unchecked cast to List<ListenerEntry> is not verified per element, so a
                // wrong element type fails only when that entry is used.
                val listeners = target as List<ListenerEntry>
                val registry = payload as ListenerRegistry
                for (entry in listeners) {
                    // currentState is read again for each entry, so entries can get different
                    // values if the state changes during the loop. Each entry's currentValue is
                    // set before its callback runs.
                    val value = registry.currentState
                    entry.currentValue = value
                    entry.updateCallback(entry.callback, value)
                }
            }
            18 -> {
                val screen = target as String?
                val buttonText = payload as String
                // screen may be null; the click is tracked with an empty float array.
                ClickTasks.track(screen, buttonText, FloatArray(0))
            }
            19 -> {
                // These locals shadow the properties of the same names.
                val target = target as FetchPropertiesHandler
                val payload = payload as Message
                val internalHandler = target.a
                try {
                    val bundle = payload.data
                    // A bundle without a "value" key gives null here.
                    val internalBundle = bundle.getString("value")
                    internalHandler.a(internalBundle)
                } catch (exception: Exception) {
                    // Any exception from reading the bundle or from internalHandler.a is passed to
                    // onError instead of leaving run.
                    internalHandler.onError(exception)
                }
            }
            20 -> {
                AsyncExecutor.a(target as AsyncExecutor, payload as AsyncExecutor.RunnableEx)
            }
            21 -> {
                val count = (target as SampleCounter).sampleCount()
                (payload as SampleConsumer).accept(count)
            }
            22 -> {
                val worker = target as ForegroundWorker
                val future = payload as i_2
                // Opposite test to code 8. When worker.future.a is not an a_2, the result of
                // getForegroundInfoAsync is passed to future.k. Otherwise the payload future is
                // cancelled with interruption allowed.
                if (worker.future.a !is androidx.work.impl.utils.futures.a_2) {
                    future.k(worker.listenableWorker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            23 -> {
                val callback = payload as UrlLoadCallback
                val collector = (callback.delegate as com.google.android.exoplayer2.s0_2).a.p
                collector.sendEvent(collector.eventTime(), 1013, Seek(22))
            }
            24 -> {
                val period = target as ProgressiveMediaPeriod
                val icyHeaders = period.icyHeaders
                val seekMap = payload as MediaSeekMap
                // Same seek-map setup as code 5, for ProgressiveMediaPeriod with MediaSeekMap
                // types, including the live test and the prepare check.
                period.seekMap = if (icyHeaders == null) seekMap else UnseekableMediaSeekMap(-9223372036854775807L)
                period.durationUs = seekMap.durationUs
                val isLive = period.length == -1L && seekMap.durationUs == -9223372036854775807L
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable, period.isLive)
                if (!period.prepared) {
                    period.maybeFinishPrepare()
                }
            }
            25 -> {
                val task = target as AdIdManager.FetchAdIdInfoTask
                // Only an unfinished task is cancelled, and only then is the listener's a called;
                // a finished task leaves the listener untouched.
                if (task.status != AsyncTask.Status.FINISHED) {
                    LogUtil.e(3, "AdIdManager", "Canceling advertising id fetching")
                    task.cancel(true)
                    (payload as AdIdFetchListener).a()
                }
            }
            26 -> {
                val value = (target as ValueProvider).value()
                (payload as IntConsumer).accept(value)
            }
            27 -> {
                val player = target as n_2
                val update = payload as androidx.media3.exoplayer.h0_2
                // y drops by update.c, and the rest of the timeline and position work runs only
                // when it reaches exactly 0. Example: y of 3 and c of 1 leave 2, so only the d and
                // f flags below are applied.
                player.y -= update.c
                val pendingOperations = player.y
                // When d is set, z takes e and H is set so that the position step runs once the
                // count reaches zero, even if that is a later update.
                if (update.d) {
                    player.z = update.e
                    player.H = true
                }
                if (update.f) {
                    player.L = update.g
                }
                if (pendingOperations == 0) {
                    val timeline = (update.h as j0).a
                    if (!player.U.a.o() && timeline.o()) {
                        player.V = -1
                        player.W = 0L
                    }
                    if (!timeline.o()) {
                        val timelines = Arrays.asList(*(timeline as t0_2).h)
                        // checkState requires the timeline's h array to have exactly as many
                        // entries as player.l, because each entry is assigned to l at the same
                        // index.
                        ExoPlayerUtil.checkState(timelines.size == player.l.size)
                        for (i in timelines.indices) {
                            (player.l[i] as m_2).b = timelines[i] as f1_2
                        }
                    }
                    // If H is set and the update's b and d equal U.b and U.s, no discontinuity is
                    // reported and positionUs keeps the sentinel. If they differ, a position is
                    // computed below. If H is not set, both take the values of the else branch.
                    var positionDiscontinuity = true
                    var positionUs = -9223372036854775807L
                    if (player.H) {
                        if ((update.h as j0).b.equals(player.U.b) && (update.h as j0).d == player.U.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.o() && !(update.h as j0).b.isAd()) {
                                val info = update.h as j0
                                val periodId = info.b
                                val requestedPositionUs = info.d
                                val periodUid = periodId.periodUid
                                val period = player.k
                                timeline.g(periodUid, period)
                                // For a non-ad period in a timeline whose o() is false, positionUs
                                // is the requested position plus k.e after timeline.g fills in k.
                                // Example: 2_000_000 plus 500_000 gives 2_500_000.
                                positionUs = requestedPositionUs + period.e
                            } else {
                                positionUs = (update.h as j0).d
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // H is cleared before J0, so the next update reaches the position step only if
                    // it sets d again.
                    player.H = false
                    player.J0(update.h as j0, 1, player.L, false, positionDiscontinuity, player.z, positionUs, -1)
                }
            }
            28 -> {
                deliverMessage()
            }
            else -> {
                // Every code not matched above, including negatives and values above 28, arrives
                // here. tracker.a() runs first, then b() on the entry stored under owner in c, if
                // there is one.
                val tracker = target as tv.melsadex.sdk.core.visibility.a_2
                val owner = payload as androidx.lifecycle.g0_2
                tracker.a()
                val entry = tracker.c.get(owner) as tv.melsadex.sdk.utils.a_2?
                entry?.b()
            }
        }
    }
}
