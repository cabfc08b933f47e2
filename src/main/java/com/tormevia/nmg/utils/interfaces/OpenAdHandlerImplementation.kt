/*
 * Loads, holds and shows app-open ads and times interstitial loads, passing events between callers
 * through shared and state flows in a view model scope. loadAppOpenAd starts a load whose
 * callbacks record the end time and hand on the result; showAppOpenAd(context) emits a show event
 * that the showAppOpenAd() flow pairs with the held ad. The start and end timestamps are shared
 * state: an interstitial load sets the start and zeroes the end, and requestAdData reads both to
 * decide whether to emit on dataEvents. attach must run first so that lifecycle events and
 * interstitial requests are handled.
 */
package com.tormevia.nmg.utils.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.viewmodel.BaseViewModel
import com.tormevia.nmg.utils.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * OpenAd 管理器
 * 处理应用开屏广告
 */
class OpenAdHandlerImplementation(
    private val apiService: RepositoryImp,
    private val adSettings: AppPreferences,
    private val adManager: InterstitialAdManager
) : BaseViewModel(), DefaultLifecycleObserver {

    /**
     * Exposed as dispatcherProvider; launchIO uses its getAdConfig() result as the coroutine
     * context.
     */
    private val loadLock = DispatcherProviderImpl()
    /**
     * The held app-open ad; null means none, which triggers a new load in onSplashCreated and
     * showAppOpenAd(context).
     */
    val appOpenAdFlow = MutableStateFlow<AppOpenAd?>(null)
    val loadedFlow = MutableSharedFlow<Unit>()
    val failureFlow = MutableSharedFlow<Unit>()
    val adStateFlow = MutableSharedFlow<Unit>()
    val repository get() = apiService
    val preferences get() = adSettings
    /**
     * No replay: a show event reaches only current collectors, so showAppOpenAd() must be
     * collected before showAppOpenAd(context) runs.
     */
    private val showAdEvents = MutableSharedFlow<Unit>()
    private val loadEvents = MutableSharedFlow<Context?>()
    /**
     * No replay, so requests emitted before attach starts collecting are lost.
     */
    private val interstitialEvents = MutableSharedFlow<Context?>()
    private val clearEvents = MutableSharedFlow<Unit>()
    private val requestEvents = MutableSharedFlow<Unit>()
    private val tryShowEvents = MutableSharedFlow<Unit>()
    internal val interstitialAdFlow = MutableStateFlow<InterstitialAd?>(null)
    internal val _adManagerInterstitialAd get() = interstitialAdFlow
    internal val interstitialAdPolicy get() = adManager
    val adFlow: Flow<InterstitialAd?> get() = interstitialAdFlow
    private val tabSwitchEvents = MutableSharedFlow<Any?>(replay = 1)
     /**
      * Replays its last value to late subscribers; requestAdData emits null here when a load has
      * taken too long.
      */
     val dataEvents = MutableSharedFlow<MainActivity?>(replay = 1)
    private val isLoading = MutableStateFlow(false)
    internal val isLoadingInterstitialAd get() = isLoading
    internal val interstitialLoadingFlow get() = isLoading
    private val isShowing = MutableStateFlow(false)
    /**
     * Epoch milliseconds; an end time of 0 means the current interstitial load has not finished.
     */
    val adLoadStartTime = MutableStateFlow(0L)
    val adLoadEndTime = MutableStateFlow(0L)
    val loadStartTime get() = adLoadStartTime
    val loadEndTime get() = adLoadEndTime
    var job: Job?=null

    /**
     * Shown ads pass to the overtime tracker after 8 s.
     */
    val openAdState: Flow<Unit> = flow { adStateFlow.collect(AutoCloseOvertimeTracker(this)) }

    /**
     * Shown ads are ready to be closed after 7 s.
     */
    val readyState: Flow<Unit> = flow { adStateFlow.collect(OvertimeTrackingMapper(this, this@OpenAdHandlerImplementation)) }

    val failureState: Flow<Unit> = failureFlow

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.d("OpenAdHandler.Implementation", "OpenAdHandler onCreate")
        // This scope is cancelled when the owner's lifecycle is destroyed.
        owner.lifecycle.coroutineScope.launch {
            AdDataRequester(this@OpenAdHandlerImplementation).run()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }


    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override val dispatcherProvider: AdConfigProvider
        get() = loadLock

    /**
     * Tied to viewModelScope, so every launched block is cancelled when the view model is cleared.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(dispatcherProvider.getAdConfig(), block = block)

    /**
     * Starts loading the first app-open ad.
     */
    fun initialize() = loadAppOpenAd(NmgApplication.getInstance())

    /**
     * Follows the process lifecycle from now on.
     */
    fun attach(application: Application) {
        // addObserver brings the observer up to the process's current state, so onCreate runs and
        // starts the data request.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Each interstitial asked for (loadInterstitialAd(Activity)) is loaded in turn by the load step.
        viewModelScope.launch { interstitialEvents.filterNotNull().collect { context -> loadInterstitialAd(context) } }
    }

    /**
     * The ad was shown: it is used up, and the overtime timers start.
     */
    fun markAdShown() = launchIO {
        emitAppOpenAd(null)
        adStateFlow.emit(Unit)
    }

    /**
     * The splash screen starts the app-open ad load when no ad is held.
     */
    fun onSplashCreated() {
        if (appOpenAdFlow.value == null) loadAppOpenAd(NmgApplication.getInstance())
    }

    private fun clearAppOpenAd() = launchIO {
        clearEvents.emit(Unit)
    }

    /**
     * Each show event is paired with the ad held at that moment; null results from
     * AppOpenAdSelector are dropped.
     */
    fun showAppOpenAd(): Flow<AppOpenAd> =
        showAdEvents.withLatestFrom(appOpenAdFlow) { _, ad ->
            AppOpenAdSelector(this).select(ad)
        }.filterNotNull()

    /**
     * 加载开屏广告
     */
    fun loadAppOpenAd(context: NmgApplication) = launchIO {
        loadEvents.emit(null)
        LoadStartTimeRecorder(this@OpenAdHandlerImplementation).run()
        // The catch covers only exceptions thrown while starting the load; later failures arrive
        // through onAdFailedToLoad.
        try {
            apiService.loadAppOpenAd(context, object : AppOpenAd.AppOpenAdLoadCallback() {
                // The callbacks are not suspending, so each launches a coroutine to record the end
                // time, on success and failure alike, and emit its result.
                override fun onAdLoaded(ad: AppOpenAd) {
                    launchIO {
                        adLoadEndTime.emit(System.currentTimeMillis())
                        AdLoadedEmitter(this@OpenAdHandlerImplementation, ad).emit()
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    launchIO {
                        adLoadEndTime.emit(System.currentTimeMillis())
                        emitAppOpenAdLoadFailed(error)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 显示开屏广告
     */
    fun showAppOpenAd(context: Context) = launchIO {
        showAdEvents.emit(Unit)
        ShowAppOpenAdTask(this@OpenAdHandlerImplementation, context).run()
        // No ad held: a new one is requested for the next show.
        if (appOpenAdFlow.value == null) loadAppOpenAd(NmgApplication.getInstance())
    }
     /**
      * Runs only while an interstitial is held and nothing is loading or showing. With no end time
      * it measures from the start against 60000 ms, otherwise from the end against 300000 ms,
      * emitting null on dataEvents when exceeded. Example: start 1000, now 62000 gives 61000,
      * above 60000, so null is emitted.
      */
     fun requestAdData() = launchIO {
                if (isShowing.value || interstitialAdFlow.value == null || isLoading.value) {
                    return@launchIO
                }

                if (adLoadEndTime.value == 0L) {
                    // A StateFlow never completes, so cancelling the coroutine ends the wait after
                    // the first non-zero start; a 0 keeps it waiting.
                    adLoadStartTime.collectLatest { startTime ->
                        if (startTime == 0L) return@collectLatest
                        val duration = System.currentTimeMillis() - startTime
                        if (duration > 60000) {

                            dataEvents.emit(null)
                        }
                        coroutineContext.cancel()
                    }
                } else {
                    adLoadEndTime.collectLatest { endTime ->
                        coroutineContext.cancel()
                        if (endTime == 0L) return@collectLatest
                        val duration = System.currentTimeMillis() - endTime
                        // Example: an end 240000 ms ago stays under 300000, so nothing is emitted.
                        if (duration > 300000) {
                            dataEvents.emit(null)
                        }
                        coroutineContext.cancel()
                    }
                }
            }

    /**
     * Restarts the timing (start now, end 0) before the request, so requestAdData treats the load
     * as running.
     */
    fun loadInterstitialAd(context: Activity) = launchIO {
        adLoadStartTime.emit(System.currentTimeMillis())
        adLoadEndTime.emit(0)
        interstitialEvents.emit(context)
    }


    fun tryShowingInterstitialAd() = launchIO {
        tryShowEvents.emit(Unit)
    }

    /**
     * Same timing reset as loadInterstitialAd, without a load request.
     */
    fun recordAdLoadingStartTime() = launchIO {
        adLoadStartTime.emit(System.currentTimeMillis())
        adLoadEndTime.emit(0)
    }

    fun loadNShowAppOpenAdIfEmpty(context: Context) = launchIO {
        // A missing preference reads as false, so nothing is requested until the flag is stored as
        // true.
        val isOpenAdVisible = adSettings.preferences.getBoolean(OPENAD_VISIBLE, false)
        if (appOpenAdFlow.value == null && isOpenAdVisible) {
            tabSwitchEvents.emit(null)
            interstitialEvents.emit(context)
        }
    }

    companion object {
        /**
         * Reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: OpenAdHandlerImplementation
        const val OPENAD_VISIBLE = "openad_visible"
    }
}
