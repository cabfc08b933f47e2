/*
 * Bundles many unrelated deferred actions into one Runnable, so callers can post captured state to
 * an executor or handler without a separate class for each action. The constructor stores a
 * target, an opcode and two payload values. run() switches on the opcode and casts the three
 * values to the types that branch expects, so each opcode must be paired with matching argument
 * types or run() throws ClassCastException. Branches cover media period queue updates, load and
 * error event forwarding, emoji font metadata loading, login completion, in-app purchase history
 * queries, performance record enqueueing and screen navigation.
 */
package androidx.media3.exoplayer

import adanalytics.AdAnalyticsEvent
import analytics.PlaybackAnalyticsCollector
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebView
import androidx.appcompat.widget.g4_2
import androidx.fragment.app.t_2
import billing.BillingClientV1Wrapper
import billing.BillingClientV2Wrapper
import billing.BillingClientWrapper
import billing.ListenerHandler
import billing.ProxyHandler
import billing.PurchaseHistoryCallback
import billing.PurchaseHistoryRestorer
import billing.ReflectionUtil
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.internal.e_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.common.collect.q2_2
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import com.tormevia.nmg.activity.ActivityLauncher
import com.tormevia.nmg.activity.ActivityNavigator
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.WebViewActivity
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.widget.NewsDetailView
import com.tormevia.nmg.widget.NewsDetailView2
import core.AppContainer
import crashshield.CrashGuard
import emoji.FontMetadataLoader
import emoji.FontRequestLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import events.EventAction
import kotlin.jvm.internal.Ref
import legacyanalytics.LegacyAnalyticsCollector
import legacyanalytics.LegacyAnalyticsEvent
import legacymediasource.LegacyEventDispatch
import legacymediasource.LegacyPeriodKey
import legacymediasource.LegacySourceListener
import listeners.AudioEventRelay
import listeners.ErrorEventRelay
import listeners.PlayerEventRelay
import mediaevents.MediaEventDispatch
import mediaevents.MediaEventListener
import mediaevents.MediaLoadInfo
import mediasource.LoadData
import mediasource.MediaPeriodKey
import mediasource.SourceEventListener
import perfmetrics.GaugeRecord
import perfmetrics.NetworkRecord
import perfmetrics.PerfRecord
import perfmetrics.TraceRecord
import perfmodel.MetricValue
import perftransport.MetricTransport
import tracking.PeriodQueueTracker
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import tv.melsadex.sdk.utils.imageManager.ImageDownloader

/**
 * Runnable that performs one of several deferred actions, chosen by [opcode],
 * on the captured [target], [argument] and [extra] values.
 */
class o0_2(target: Any?, opcode: Int, argument: Any?, extra: Any?) : Runnable {
    /**
     * Picks the branch in run(). It is fixed at construction, so each instance performs exactly
     * one kind of action every time it runs.
     */
    val opcode: Int
    /**
     * The object acted on. Its required type depends on opcode: for example a MetricTransport for
     * 24 to 26, or a String article id for 11 to 14.
     */
    val target: Any?
    val argument: Any?
    val extra: Any?

    init {
        this.opcode = opcode
        this.target = target
        this.argument = argument
        this.extra = extra
    }

    /**
     * Nothing is cached between calls, so running the same instance twice repeats the action with
     * the same captured values. Values that are read inside a branch, such as event times, are
     * taken when run() executes and not when the runnable was built.
     */
    override fun run() {
        when (opcode) {
            0-> {
                // Replaces the period queue in the media3 collector's tracker with the list taken
                // from argument. extra supplies the reading period.
                val player = (target as p0_2)
                val list = (argument as q2_2).B0()
                val collector = player.j as PlaybackAnalyticsCollector
                val currentPlayer = collector.player!!
                val tracker = collector.queueTracker
                // copyOf takes a snapshot, so later changes to the caller's list do not reach the
                // tracker.
                tracker.mediaPeriodQueue = ImmutableList.copyOf(list)
                // On an empty list only the queue is replaced. The playing and reading periods
                // keep their earlier values, and extra is never cast.
                if (!list.isEmpty()) {
                    tracker.playingPeriod = list[0] as MediaPeriodKey?
                    tracker.readingPeriod = extra as MediaPeriodKey
                }
                // The current period is computed only when none is set. An existing current period
                // therefore survives a queue update, while a fresh tracker gets one from the
                // player, the new queue and the playing period.
                if (tracker.currentPeriod as MediaPeriodKey? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        currentPlayer,
                        tracker.mediaPeriodQueue as ImmutableList<*>,
                        tracker.playingPeriod as MediaPeriodKey?,
                        tracker.period as androidx.media3.common.b1_2
                    )
                }
                // Called last, after the queue and period fields have been assigned.
                tracker.updateTimelines((currentPlayer as d0_2).G0())
            }
            // Performs the same steps as opcode 0, but for the legacy collector, legacy period
            // keys and the legacy timeline update.
            6-> {
                val player = (target as p0_2)
                val list = (argument as q2_2).B0()
                val collector = player.j as LegacyAnalyticsCollector
                val currentPlayer = collector.player!!
                val tracker = collector.queueTracker
                tracker.mediaPeriodQueue = ImmutableList.copyOf(list)
                if (!list.isEmpty()) {
                    tracker.playingPeriod = list[0] as LegacyPeriodKey?
                    tracker.readingPeriod = extra as LegacyPeriodKey
                }
                if (tracker.currentPeriod as LegacyPeriodKey? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentLegacyPeriod(
                        currentPlayer,
                        tracker.mediaPeriodQueue as ImmutableList<*>,
                        tracker.playingPeriod as LegacyPeriodKey?,
                        tracker.period as com.google.android.exoplayer2.x0_2
                    )
                }
                tracker.updateLegacyTimelines(currentPlayer.k())
            }
            // Reports an error to the media3 collector. The pair's first value must be an Int and
            // its second a period key, and extra is the exception. All three are passed on
            // unchanged.
            1 -> {
                val pair = argument as Pair<*, *>
                (((target as ErrorEventRelay).owner as z0_2).i as PlaybackAnalyticsCollector)
                    .reportError(pair.first as Int?, pair.second as MediaPeriodKey?, extra as Exception?)
            }
            // Starts loading emoji font metadata on the given pool. Any throwable from the lookup
            // or the load is passed to listener.o, and the pool is shut down so it does not stay
            // alive after a failure.
            3 -> {
                val task = target as FontMetadataLoader
                val listener = argument as com.bumptech.glide.c_2
                val executorService = extra as ThreadPoolExecutor
                try {
                    // A null loader is turned into a RuntimeException, and the catch below sends
                    // it to the listener like any other failure.
                    val metadataRepoLoader = AppContainer.findFontLoader(
                        task.context
                    ) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = metadataRepoLoader.b as FontRequestLoader
                    // The executor is assigned while holding the loader's lock, so code that reads
                    // it under the same lock sees the new pool.
                    synchronized(loader.lock) {
                        loader.executor = executorService
                    }
                    (metadataRepoLoader.b as MetadataLoader).load(LoadCallback(listener, executorService))
                } catch (t: Throwable) {
                    listener.o(t)
                    executorService.shutdown()
                }
            }
            // Forwards a load event to the source listener. It passes the dispatcher's b_3 and c
            // values together with extra as the load data.
            2 -> {
                val dispatcher = target as androidx.compose.foundation.lazy.layout.p0_2
                val windowIndex = dispatcher.b_3
                (argument as SourceEventListener).onLoadData(
                    windowIndex,
                    dispatcher.c as MediaPeriodKey?,
                    extra as LoadData?
                )
            }
            // Runs the Crashlytics callable and continues its task on ex. If call() itself throws,
            // the exception completes report at once, so anything waiting on report's task still
            // gets a result.
            7-> {
                val clientStli = target as com.google.firebase.crashlytics.internal.common.j_2
                val ex = argument as Executor
                val report = extra as TaskCompletionSource<*>
                try {
                    (clientStli.call() as Task<*>)
                        .continueWith(ex, com.google.firebase.crashlytics.internal.common.y_2(2, report))
                } catch (e: Exception) {
                    report.setException(e)
                }
            }
            // Custom-tab login completion. o runs first, then t with the bundle. A
            // FacebookException from either call goes to t with a null bundle and the exception.
            4 -> {
                val requestParams = target as CustomTabLoginMethodHandler
                val requestParams1 = argument as LoginClient.Request
                val bundle = extra as Bundle?

                try {
                    requestParams.o(requestParams1, bundle)
                    // Reached only when o returned without throwing.
                    requestParams.t(requestParams1, bundle, null)
                } catch (e: FacebookException) {
                    requestParams.t(requestParams1, null, e)
                }
            }

            // Native-app login completion. A FacebookServiceException carries a request error,
            // whose fields are passed on. Any other FacebookException passes only its message. The
            // service exception is caught first because it is the subclass, and in the other order
            // its catch could never run.
            5 -> {
                val requestParams = target as NativeAppLoginMethodHandler
                val requestParams1 = argument as LoginClient.Request
                val bundle = extra as Bundle?

                try {
                    requestParams.o(requestParams1, bundle)
                    requestParams.u(requestParams1, bundle)
                } catch (e: FacebookServiceException) {
                    val requestError: FacebookRequestError = e.requestError
                    requestParams.t(
                        requestParams1,
                        requestError.d,
                        requestError.c(),
                        requestError.b.toString()
                    )
                } catch (e: FacebookException) {
                    requestParams.t(
                        requestParams1,
                        null,
                        e.message,
                        null
                    )
                }
            }
            // Builds a JavaScript call from a function name and arguments. For example, argument
            // "f" with extra [10, 1] loads "javascript:f(10,1)". Elements are joined with toString
            // and are not quoted, so string arguments must already contain their quotes.
            8 -> {
                (target as WebViewYouTubePlayer).loadUrl(
                    "javascript:" + (argument as String?) + "(" + (extra as ArrayList<*>).joinToString(",") + ")"
                )
            }
            // Opens the video detail screen only when the intent's item_type extra equals "video".
            // Any other value, including a missing extra (null), goes to e_2.A with the same id.
            9 -> {
                val isVideo = (target as Intent).getStringExtra("item_type") == "video"
                val id = extra as String?
                val activity = argument as MainActivity
                if (isVideo) {
                    ActivityLauncher.openVideoDetail(activity, id)
                } else {
                    e_2.A(activity, id)
                }
            }

            // A null or empty token opens the login screen and loads nothing. With a token
            // present, the WebView loads a URL built from argument and extra.
            10 -> {
                val activity = target as WebViewActivity
                if (AppContainer.instance().userStore().token() == null || AppContainer.instance().userStore().token()!!.isEmpty()) {
                    ActivityNavigator.openLogin(activity)
                } else {
                    (activity.binding.f as WebView).loadUrl(ActivityLauncher.buildUrl(argument as String?, extra as String?))
                }
            }

            // A null or empty article id does nothing. The t_2.M call with "anchor_point_article"
            // runs only when the id differs from the article currently shown, and the article is
            // loaded in either case.
            11 -> {
                val nextArticleId = target as String?
                if(!TextUtils.isEmpty(nextArticleId)) {
                    val fragment = argument as NewsDetailView
                    if (nextArticleId != fragment.currentArticleId) {
                        t_2.M(g4_2.instance, "anchor_point_article", null, fragment.trackingSource, 2)
                    }
                    fragment.loadArticle(nextArticleId!!, extra as String?)
                }

            }

            // Unlike opcode 11, an empty id scrolls the view back to the top, and no t_2.M call is
            // made. The second loadArticle argument is the id of the NewsDetail in extra as a
            // string; for example, id 42 becomes "42".
            12 -> {
                val nextArticleId = target as String?
                val fragment = argument as NewsDetailView
                if(!TextUtils.isEmpty(nextArticleId)) {
                    fragment.loadArticle(nextArticleId!!, (extra as NewsDetail).id.toString())
                }else{
                    fragment.scrollView.scrollTo(
                        0,
                        0
                    )
                }
            }

            // Same rules as opcode 11, applied to NewsDetailView2.
            13 -> {
                val nextArticleId = target as String?
                if(!TextUtils.isEmpty(nextArticleId)) {
                    val fragment = argument as NewsDetailView2
                    if (nextArticleId != fragment.currentArticleId) {
                        t_2.M(g4_2.instance, "anchor_point_article", null, fragment.trackingSource, 2)
                    }
                    fragment.loadArticle(nextArticleId!!, extra as String?)
                }

            }

            // Same rules as opcode 12, applied to NewsDetailView2.
            14 -> {
                val nextArticleId = target as String?
                val fragment = argument as NewsDetailView2
                if(!TextUtils.isEmpty(nextArticleId)) {
                    fragment.loadArticle(nextArticleId!!, (extra as NewsDetail).id.toString())
                }else{
                    fragment.scrollView.scrollTo(
                        0,
                        0
                    )
                }
            }

            // Sends a legacy analytics event with codes 1022 and 4, timestamped with the
            // collector's event time at the moment run() executes.
            15-> {
                val player = ((target as PlayerEventRelay).owner as com.google.android.exoplayer2.s0_2).a
                val collector = player.p
                collector.sendEvent(collector.currentEventTime(), 1022, LegacyAnalyticsEvent(4))
            }
            // Forwards a load event using the dispatch's window index and period id, with extra as
            // the load info.
            16 -> {
                val dispatch = target as MediaEventDispatch
                (argument as MediaEventListener).onLoadData(dispatch.windowIndex, dispatch.periodId, extra as MediaLoadInfo?)
            }

            // The bitmap in extra may be null and is passed on without a check.
            17 -> {
                ImageDownloader.a(
                    target as ImageDownloader,
                    argument as ImageDownloader.ImageDownloaderCallback,
                    extra as Bitmap?
                )
            }

            // The exception in extra may be null and is passed on without a check.
            18 -> {
                ImageDownloader.b(
                    target as ImageDownloader,
                    argument as ImageDownloader.ImageDownloaderCallback,
                    extra as Exception?
                )
            }

            19 -> {
                val player = ((target as PlayerEventRelay).owner as tv.melsadex.android.exoplayer2.x0_2).a
                val collector = player.g
                collector.sendEvent(collector.currentEventTime(), 1010, AdAnalyticsEvent(5))
            }

            // Queries subscription purchase history through the wrapper held in clientRef. The
            // whole step is skipped while CrashGuard marks PurchaseHistoryRestorer as crashing,
            // and any throwable goes to CrashGuard instead of propagating.
            20 -> {
                val clientRef = target as Ref.ObjectRef<*>
                val billingClientVersion = argument as InAppPurchaseUtils.BillingClientVersion
                val context = extra as Context?

                if (!CrashGuard.isCrashing(PurchaseHistoryRestorer::class.java)) {
                    try {
                        (clientRef.element as BillingClientWrapper).queryPurchaseHistory(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            PurchaseHistoryCallback(billingClientVersion, context, 1)
                        )
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseHistoryRestorer::class.java, e)
                    }
                }
            }

            21 -> {
                // The billing listener interface is known only as a Class at run time, so a
                // dynamic Proxy backed by ListenerHandler implements it. The handler receives the
                // wrapper, the product type and the runnable.
                val view = target as BillingClientV1Wrapper
                val iAPProductType = argument as InAppPurchaseUtils.IAPProductType
                val runnable = extra as Runnable?

                if (!CrashGuard.isCrashing(BillingClientV1Wrapper::class.java)) {
                    try {
                        val paramTypes=view.listenerClass
                        val billingClientListener = Proxy.newProxyInstance(
                            paramTypes.classLoader,
                            arrayOf<Class<*>>(paramTypes),
                                ListenerHandler(view, iAPProductType, runnable)
                        )
                        val clientClass = view.clientClass
                        val queryMethod = view.queryMethod
                        var client: Any? = null
                        // Reading client has its own guard, keyed on this wrapper instance rather
                        // than its class, so a failure here is recorded against the instance.
                        if (!CrashGuard.isCrashing(view)) {
                            try {
                                client = view.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(view, e)
                            }
                        }
                        // The query receives the product type string first and the proxy listener
                        // second.
                        ReflectionUtil.invoke(clientClass, client, queryMethod, iAPProductType.type, billingClientListener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingClientV1Wrapper::class.java, e)
                    }
                }
            }

            // Follows the same flow as opcode 21. The difference is that the V2 query takes a
            // built params object instead of a type string, and the proxy is backed by
            // ProxyHandler with mode 1.
            22 -> {
                val view = target as BillingClientV2Wrapper
                val iAPProductType = argument as InAppPurchaseUtils.IAPProductType
                val runnable = extra as Runnable?

                if (!CrashGuard.isCrashing(BillingClientV2Wrapper::class.java)) {
                    try {
                        val paramTypes=view.listenerClass

                        val billingClientListener = Proxy.newProxyInstance(
                            paramTypes.classLoader,
                            arrayOf<Class<*>>(paramTypes),
                            ProxyHandler(view, arrayOf<Any?>(iAPProductType, runnable), 1)
                        )
                        val clientClass = view.clientClass
                        val queryMethod = view.queryMethod
                        var client: Any? = null
                        if (!CrashGuard.isCrashing(view)) {
                            try {
                                client = view.client
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(view, e)
                            }
                        }
                        val builderClass = view.builderClass
                        // Query parameters are built reflectively: newBuilder(), then product type, then build().
                        var params: Any? = null
                        if (!CrashGuard.isCrashing(view)) {
                            try {
                                // The null receiver makes newBuilder a static call. If any of the
                                // three calls throws, params stays null.
                                params = ReflectionUtil.invoke(
                                    builderClass,
                                    ReflectionUtil.invoke(
                                        builderClass,
                                        ReflectionUtil.invoke(view.paramsClass, null, view.newBuilderMethod),
                                        view.setProductTypeMethod,
                                        iAPProductType.type
                                    ),
                                    view.buildMethod
                                )
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(view, e)
                            }
                        }
                        ReflectionUtil.invoke(clientClass, client, queryMethod, params, billingClientListener)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(BillingClientV2Wrapper::class.java, e)
                    }
                }
            }
            23 -> {
                SessionManager.d(target as SessionManager, argument as Context?, extra as PerfSession?)
            }
            // Wraps a gauge record in a new PerfRecord and enqueues it with the process state.
            // Opcodes 25 and 26 do the same for trace and network records.
            24-> {
                val builder = PerfRecord.newBuilder()
                // copyOnWrite runs before the setter writes to builder.instance, so the write
                // lands on the builder's own message and not on a shared default.
                builder.copyOnWrite()
                PerfRecord.setGaugeRecord(builder.instance as PerfRecord, argument as GaugeRecord?)
                (target as MetricTransport).enqueue(builder, extra as ApplicationProcessState?)
            }
            25-> {
                val builder = PerfRecord.newBuilder()
                builder.copyOnWrite()
                PerfRecord.setTraceRecord(builder.instance as PerfRecord, argument as TraceRecord?)
                (target as MetricTransport).enqueue(builder, extra as ApplicationProcessState?)
            }
            26-> {
                val builder2 = PerfRecord.newBuilder()
                builder2.copyOnWrite()
                PerfRecord.setNetworkRecord(builder2.instance as PerfRecord, argument as NetworkRecord?)
                (target as MetricTransport).enqueue(builder2, extra as ApplicationProcessState?)
            }
            // The BiConsumer's type arguments are not checked at run time, so a consumer expecting
            // other types fails only inside accept.
            27-> {
                (target as BiConsumer<String?, MetricValue?>).accept(
                    argument as String?, extra as MetricValue?)
            }
            // Works like opcode 15, but with code 1010 and EventAction(21) for the audio relay's
            // owner.
            28 -> {
                val player = ((target as AudioEventRelay).owner as com.google.android.exoplayer2.s0_2).a
                val collector = player.p
                collector.sendEvent(collector.currentEventTime(), 1010, EventAction(21))
            }
            else -> {
                // Every opcode not matched above ends up here, so an unexpected opcode shows up as
                // a ClassCastException unless target is a LegacyEventDispatch.
                val dispatch = target as LegacyEventDispatch
                (argument as LegacySourceListener).onLoadData(dispatch.windowIndex, dispatch.periodId, extra as MediaLoadInfo?)
            }
        }
    }
}
