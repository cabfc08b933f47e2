/*
 * Runs the splash startup work that initData starts and exposes the outcome through LiveData and
 * shared flows. One request loads init info and pushes Unit into triggerFlow, which the splash
 * flows combine with appearanceSignal. A second, timed job calls fireError after a delay, and
 * fireError turns into retry events before it posts an error message. A cached category list leads
 * only to a token refresh; otherwise a user id is generated and categories are fetched, and
 * favourite options are always fetched, with the results kept in AppPreferences.
 */
package com.tormevia.nmg.viewmodel

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.AdConfigProvider
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.utils.exception.LoadHomeCategoriesException
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import notification.NotificationApi
import com.tormevia.nmg.utils.DispatcherProviderImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class SplashViewModel(
    private val preferences: AppPreferences
) : BaseViewModel(), DefaultLifecycleObserver {

    internal val apiService = RepositoryImp()
    val analytics = NotificationApi()

    private val adConfigProvider = DispatcherProviderImpl()

    internal val TAG = "SplashViewModel"

    /**
     * Counts the retries requested by fireError; it is reset to 0 once the error event is posted.
     */
    private val errorCount = MutableLiveData(0)
    val attemptCount = MutableLiveData(0)
    val errorEvent = MutableLiveData<String?>()
    val retryEvent = MutableLiveData<Unit>()

    private val skipSignal = MutableSharedFlow<Unit>()
    /**
     * Replays its last Unit, so a trigger emitted before anything collects still reaches
     * withLatestFrom in the splash flows.
     */
    val triggerFlow = MutableSharedFlow<Unit>(replay = 1)

    private val splashState = MutableLiveData<String?>(null)

    /**
     * Has no replay, so any signal emitted while nothing built from it is being collected is lost.
     */
    internal val appearanceSignal = MutableSharedFlow<Unit>()
    /**
     * Assigned only in initData, and onDestroy cancels it, so initData must run first or the
     * lateinit access throws.
     */
    private lateinit var screenAppearanceOvertimeSecondJob: Job

    fun refreshToken() {
        viewModelScope.launch {
            val userId = preferences.userId
            // Refreshes the token only when a non-empty user id is stored; a null or empty id
            // skips the call.
            if (userId?.isNotEmpty() == true) {
                Log.d(TAG, "checkRefreshToken: user id: $userId !!")
                apiService.refreshTokenIfNeed()
            }
        }
    }


    private suspend fun requestData() {
        generateUserId()
        requestCategory()
    }

    private suspend fun requestFavorOptions() {
        val favoritesJsons = apiService.getFavorOptions()
        // Each call writes only one preference: the options when the list is non-empty, otherwise
        // the background info fetched as a fallback.
        if (favoritesJsons.isNotEmpty()) {
            val favoriteOptionsStr = Gson().toJson(favoritesJsons)
            preferences.favorJsons = favoriteOptionsStr
        } else {
            val favoritesBgInfo = apiService.getFavorBgInfo()
            val favoritesBgInfoStr = Gson().toJson(favoritesBgInfo)
            preferences.favorBgInfoJsons = favoritesBgInfoStr
        }
    }

    private suspend fun requestCategory() {
        val now = System.currentTimeMillis()
        val lastCacheTimestamp = preferences.latestCategoryCacheTimestamp
        if (lastCacheTimestamp - now > 14400000L) {
            preferences.categoryJsons = null
        }
        val responseData = GlobalScope.async { categoryWithBubbles() }.await()
        // Categories and the cache timestamp are stored only for a non-empty list, so an empty or
        // null result leaves categoryJsons as it was.
        if (responseData.data?.isNotEmpty() == true) {
            val categoriesJson = Gson().toJson(responseData.data)
            preferences.categoryJsons = categoriesJson
            preferences.latestCategoryCacheTimestamp = System.currentTimeMillis()
        }
        // Elvis binds tighter than >, so this reads as (length ?: 0) > 0. The error is sent to
        // Crashlytics only when its code or message is non-empty, and unsent reports are flushed
        // right away.
        if (responseData.error != null && (responseData.error.code?.length ?: 0 > 0 || responseData.error.message?.length ?: 0 > 0)) {
            val exception = LoadHomeCategoriesException("code: ${responseData.error.code} + \n ${responseData.error.message}")
            FirebaseCrashlytics.getInstance().recordException(exception)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }

    fun setUnreadState(state: String) {
        // The try covers only starting the coroutine; an exception thrown inside
        // setUnreadStateSuspend is not caught here.
        try {
            viewModelScope.launch(adConfigProvider.getAdConfig()) {
                setUnreadStateSuspend(state, false)
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        OpenAdHandlerImplementation.instance.onSplashCreated()
        Log.d(TAG, "appOpenAd - splash onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "appOpenAd - splash onDestroy")
        screenAppearanceOvertimeSecondJob.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override val dispatcherProvider: AdConfigProvider
        get() = adConfigProvider

    fun fireError(error: String) {
        Log.d("SplashViewModel", "fireError $error")
        var attempt = errorCount.value ?: 0
        // Starting from 0, the first three calls raise the count to 1, 2 and 3, and each one fires
        // retryEvent. The fourth call sees 3, posts the message to errorEvent and resets the
        // count, so the cycle starts again.
        if (attempt >= 3) {
            errorEvent.value = error
            errorCount.value = 0
        } else {
            attempt ++
            errorCount.value = attempt
            retryEvent.value = Unit
        }
    }

    private suspend fun generateUserId() {
        val userIdInfo = apiService.generateUserId(NetworkConfig.appVersion)
        // Only status 1 counts as success; any other status leaves the tracking user id unchanged.
        if (userIdInfo.status == 1) {
            Log.d(TAG, "user id generated: ${userIdInfo.user_id}")
            TrackingManager.instance.setUserId(userIdInfo.user_id.toString())
        }
    }

    fun skipSplash(): SharedFlow<Unit> {
        // Each call builds a separate shared flow. It combines appearanceSignal with triggerFlow
        // through withLatestFrom into Unit values and logs them. It starts collecting in
        // viewModelScope at its first subscriber and replays nothing to later ones.
        return appearanceSignal.withLatestFrom(triggerFlow) { _, _ ->
        }.map {
            Log.d(TAG, "skipSplash: $it")
            it
        }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)
    }

    fun trackSplashScreenAppearanceOvertime(): SharedFlow<Unit> {
        // Built the same way as skipSplash but as its own shared flow, so the two never share one
        // upstream collection.
        return appearanceSignal.withLatestFrom(triggerFlow) { _, _ ->
        }.map {
            Log.d(TAG, "trackSplashScreenAppearanceOvertime: $it")
            it
        }.shareIn(viewModelScope, SharingStarted.Lazily, replay = 0)
    }

    fun initData() {
        launchRequest {
            // Once init info arrives, proceedWithAppConfig emits into triggerFlow.
            val initInfo = apiService.getInitInfo()
            proceedWithAppConfig(initInfo)
        }
        // Waits for init info, then 12 s in debug or 1 s otherwise, and calls fireError whether or
        // not the trigger was emitted; within this class only onDestroy cancels it.
        screenAppearanceOvertimeSecondJob = launchRequest {
            val initInfo = apiService.getInitInfo()
            if (initInfo.isDebug) {
                delay(12000)
            } else {
                delay(1000)
            }
            if (initInfo.isDebug) {
                fireError("please wait a few seconds to finish loading or")
            } else {
                fireError("very sorry, please try again or")
            }
        }
        val categoryJsons = preferences.categoryJsons

        // A non-empty category cache means only the token is refreshed; a null or empty one starts
        // the user id and category requests.
        if (categoryJsons != null && categoryJsons.isNotEmpty()) {
            viewModelScope.launch {
                refreshToken()
            }
        } else {
            launchWithCoroutine {
                requestData()
            }
        }
        // Favourite options are requested on every initData call, whatever the cache holds.
        viewModelScope.launch {
            requestFavorOptions()
        }
    }

    fun proceedWithAppConfig(
        config: InitInfo
    ): Job {
        return launchWithCoroutine {
            triggerFlow.emit(Unit)
        }
    }
}
