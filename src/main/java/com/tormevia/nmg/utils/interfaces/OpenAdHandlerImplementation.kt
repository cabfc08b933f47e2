package com.tormevia.nmg.utils.interfaces

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.t_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.i_2
import androidx.navigation.compose.k_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.viewmodel.BaseViewModel
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.o1

/**
 * OpenAd 管理器
 * 处理应用开屏广告
 */
class OpenAdHandlerImplementation(
    private val apiService: RepositoryImp,
    private val adSettings: AppPreferences,
    private val adManager: InterstitialAdManager
) : BaseViewModel(), i_2 {

    private val loadLock = DispatcherProviderImpl()
    private val appOpenAdFlow = MutableStateFlow<AppOpenAd?>(null)
    private val showAdEvents = MutableSharedFlow<Unit>()
    private val loadEvents = MutableSharedFlow<Context?>()
    private val interstitialEvents = MutableSharedFlow<Context?>()
    private val clearEvents = MutableSharedFlow<Unit>()
    private val requestEvents = MutableSharedFlow<Unit>()
    private val tryShowEvents = MutableSharedFlow<Unit>()
    private val interstitialAdFlow = MutableStateFlow<InterstitialAd?>(null)
    /**
     * Replay of 1 hands the last emission to collectors that subscribe later.
     */
    private val tabSwitchEvents = MutableSharedFlow<Any?>(replay = 1)
     /**
      * Also replays its last value; requestAdData emits null here once the timing limit has
      * passed.
      */
     val dataEvents = MutableSharedFlow<MainActivity?>(replay = 1)
    private val isLoading = MutableStateFlow(false)
    private val isShowing = MutableStateFlow(false)
    private val adLoadStartTime = MutableStateFlow(0L)
    private val adLoadEndTime = MutableStateFlow(0L)
    var job: o1?=null

    override fun a(owner: LifecycleOwner) {
        t_2.e(owner)
    }

    override fun b(owner: LifecycleOwner) {
        Log.d("OpenAdHandler.Implementation", "OpenAdHandler onCreate")
        owner.lifecycle.coroutineScope.launch {
        }
    }

    override fun g(owner: LifecycleOwner) {
    }


    override fun i(owner: LifecycleOwner) {
    }

    override fun j(owner: LifecycleOwner) {
    }

    override fun k(owner: LifecycleOwner) {
        t_2.f(owner)
    }

    override fun getDispatcherProvider(): AdConfigProvider  {
        return loadLock;
    }

    private fun clearAppOpenAd() = launchIO {
        clearEvents.emit(Unit)
    }

    fun showAppOpenAd() = k_2(
        CommonUtils.withLatestFromFlow(showAdEvents, appOpenAdFlow) { _, ad ->
            CurrentAppOpenAd(ad)
        },
        6
    )

    /**
     * 加载开屏广告
     */
    fun loadAppOpenAd(context: NmgApplication) = launchIO {
        loadEvents.emit(null)
        // A missing unit id becomes an empty string, and the request still goes ahead.
        val adUnitId = adSettings.getString(NmgApplicationConfig.OPENAD_UNIT) ?: ""
        try {
            var builder = MobileAds.getRequestConfiguration().toBuilder()
            // The ad arrives in a callback, so storing it goes through a new launchIO coroutine.
            app.selfless.appopenad.AdManager.appOpenAd(context, builder, adUnitId) { ad ->
                launchIO {
                    appOpenAdFlow.emit(ad)
                    interstitialEvents.emit(null)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 显示开屏广告
     */
    fun showAppOpenAd(activity: MainActivity) = launchIO {
        requestEvents.emit(Unit)
    }
     fun requestAdData() = launchIO {
                // Skip while an ad is showing, no interstitial is held, or a load is in progress.
                if (isShowing.value || interstitialAdFlow.value == null || isLoading.value) {
                    return@launchIO
                }

                // End time 0 means no load has finished since the last start. Age is then measured
                // from the start with a 60 s limit, otherwise from the end with a 5 min limit.
                if (adLoadEndTime.value == 0L) {
                    // A zero start time returns without cancelling, so collection waits for the
                    // next recorded start.
                    adLoadStartTime.collectLatest { startTime ->
                        if (startTime == 0L) return@collectLatest
                        // Example: a start 61,000 ms ago gives a duration of 61000, which is over
                        // 60000, so null is emitted.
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
                        if (duration > 300000) {
                            dataEvents.emit(null)
                        }
                        coroutineContext.cancel()
                    }
                }
            }

    fun loadInterstitialAd(context: Activity) = launchIO {
        // Resetting the end time to 0 makes requestAdData measure from this new start.
        adLoadStartTime.emit(System.currentTimeMillis())
        adLoadEndTime.emit(0)
        interstitialEvents.emit(context)
    }


    fun tryShowingInterstitialAd() = launchIO {
        tryShowEvents.emit(Unit)
    }

    fun recordAdLoadingStartTime() = launchIO {
        adLoadStartTime.emit(System.currentTimeMillis())
        adLoadEndTime.emit(0)
    }

    fun loadNShowAppOpenAdIfEmpty(context: Context) = launchIO {
        // An unset visibility flag counts as false, so nothing is re-requested.
        val isOpenAdVisible = adSettings.getBoolean(NmgApplicationConfig.OPENAD_VISIBLE) ?: false
        if (appOpenAdFlow.value != null && isOpenAdVisible) {
            tabSwitchEvents.emit(null)
            interstitialEvents.emit(context)
        }
    }

    companion object {
        var instance: OpenAdHandlerImplementation? = null
    }
}
