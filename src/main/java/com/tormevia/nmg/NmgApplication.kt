/*
 * Sets up the process at startup: Firebase, utilcode, billing, Realm, WebView, Google and Prebid
 * ads, tracking, the device token, token refresh, push registration, and the deep-link and
 * app-open-ad flows. Much of this runs as coroutines in one IO scope that lives as long as the
 * process. onCreate publishes the instance in the companion so static helpers can reach it. It
 * also assigns TrackingManager.instance and OpenAdHandlerImplementation.instance before the code
 * that reads them. Preferences carry the login tokens, the push-token schedule and the user ids
 * between runs.
 */
package com.tormevia.nmg

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.activity.MainActivity
import com.tormevia.nmg.activity.SplashActivity
import com.tormevia.nmg.net.NetworkConfig
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.LotameHelper
import com.tormevia.nmg.utils.MagazineDownloader
import com.tormevia.nmg.utils.NotificationStatusTracker
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.notificationStatusTracker
import com.tormevia.nmg.utils.interfaces.DeepLinkHandlerImpl
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.utils.DispatcherProviderImpl
import com.tormevia.nmg.viewmodel.BillingClientLifecycle
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.widget.homepage.digitalcover.MusicActivation
import hk.gotrip.mobileapp.R
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Calendar
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import retrofit2.HttpException

open class NmgApplication : Application() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings. The scope is
     * cancelled in onTerminate.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val tag = "NmgApplication"
    var currentActivity: Activity? = null
    var startupCount = 0
    var hasInitFlag = false
    var hasLoggedFlag = false
    var hasShownFlag = false
    var isRunInBackground = false
    var hasCheckOpenAppAd = false
    /**
     * finishActivitiesAboveMain treats the last entry in this list as the top of the stack.
     */
    val activityStack = ArrayList<Activity>()

    /**
     * Walks from the end of the list down to the nearest MainActivity and finishes every activity
     * it passes, keeping the MainActivity itself. If the list has no MainActivity, every activity
     * is finished, and an empty list does nothing. finish() only requests closing, and this loop
     * does not change the list.
     */
    fun finishActivitiesAboveMain() {
        for (i in activityStack.size - 1 downTo 0) {
            val activity = activityStack[i]
            if (activity is MainActivity) {
                break
            }
            activity.finish()
        }
    }

    var autoCloseTimer: CountDownTimer? = null
    lateinit var deepLinkHandler: DeepLinkHandlerImpl

    var billingLifecycle: BillingClientLifecycle? = null

    /**
     * Created on first access, then shared by every caller through appPreferences().
     */
    private val preferences by lazy { AppPreferences(this) }
    val appEventsLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(this) }

    fun appPreferences(): AppPreferences {
        return preferences
    }

    /**
     * The string "0" stands for no user, and both setUserId and onCreate clear the tracking user
     * id for it.
     */
    val userId: String
        get() = appPreferences().userId ?: "0"

    /**
     * One repository, created on first use and shared by the tasks. notificationStatusTracker is
     * given its own RepositoryImp instead.
     */
    val repositoryLazy by lazy { RepositoryImp() }
    /**
     * Holds -1 until CheckVersionUpdateTask gets a non-null response.
     */
    var lastUpdateCheckTime: Long = -1L
    // Set once the daldaTix trial pop-up flag has been checked in this run
    var isTrialPopupShown = false

    /**
     * Refreshes only when a refresh token is stored and expiredIn is earlier than the current time
     * in seconds. On success it stores the new access token with a "Bearer " prefix, along with
     * the returned expires_in. An HTTP 400 clears the access token, the refresh token and the
     * expiry. Any other failure leaves all three as they were.
     */
    suspend fun refreshToken() {
        val refreshToken = appPreferences().refreshToken
        if (!refreshToken.isNullOrEmpty() && (appPreferences().expiredIn < System.currentTimeMillis() / 1000)) {
            try {
                // A null stored access token makes !! throw here. That exception is caught below
                // as a non-HTTP error, so nothing is cleared.
                val loginResult = repositoryLazy.refreshToken(appPreferences().accessToken!!, NetworkConfig.appVersion, refreshToken)
                appPreferences().accessToken = "Bearer " + loginResult.access_token
                appPreferences().expiredIn = loginResult.expires_in
            } catch (exception: Exception) {
                if (exception is HttpException && exception.code() == 400) {
                    appPreferences().accessToken = null
                    appPreferences().refreshToken = null
                    appPreferences().expiredIn = 0
                }
            }
        }
    }

    /**
     * MultiDex.install needs the attached base context, so it runs right after super.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on production
     * devices, so this cleanup does not run there.
     */
    final override fun onTerminate() {
        val magazineDownloader = MagazineDownloader.getInstance()
        // The tasks are cancelled first. Then the stop flag is set and notify is called while
        // holding the lock, which notify requires, so a thread waiting on that lock wakes and sees
        // the stop flag.
        magazineDownloader?.downloadManager?.let {
            it.stopAll()
            synchronized(it.lock) {
                it.stopped.set(true)
                it.lock.notify()
            }
        }
        magazineDownloader?.downloadManager = null
        // Cancels every coroutine launched in scope, including the token refresh, the deep-link
        // collector and the open-ad collectors.
        scope.cancel()
        super.onTerminate()
    }

    /**
     * The default Realm configuration names the file after the package and uses an empty
     * migration, so a schema version change runs no data changes. It also allows reads and writes
     * on the UI thread. Callers must run this before any code opens the default Realm; onCreate
     * does so early.
     */
    fun initRealm() {
        Realm.init(this)

        val realmConfiguration = RealmConfiguration.Builder()
            .name(packageName + ".realm")
            .schemaVersion(202306250031)
            .migration { _, _, _ -> }
            .initialData { }
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .build()

        Realm.setDefaultConfiguration(realmConfiguration)
    }

    /**
     * Posts the prompt to the UI thread of the top activity. Nothing is shown, and nothing
     * retries, when there is no top activity, when it is destroyed, or when it is the splash
     * screen.
     */
    fun showForceUpdate(description: String?, button: String?, storeURL: String?) {
        val ctx = ActivityUtils.getTopActivity()
        if (ctx != null && !ctx.isDestroyed) {
            if (ctx.javaClass != SplashActivity::class.java) {
                ctx.runOnUiThread(ForceUpdatePrompt(ctx, this, description, button, storeURL))
            }
        }
    }

    fun sendPushToken(pushToken: String) {
        val dateNow = Date()
        // The id ties the token to NetworkConfig.appVersion, which onCreate sets to the stored
        // device token. A new token or a new value there therefore forces a send.
        val currentID = NetworkConfig.appVersion + " | " + pushToken
        // Skip only when the same token is already registered and the next send is planned for later
        if (appPreferences().lastPushTokenID.isNullOrEmpty() || appPreferences().plannedPushTokenUpdateTime == null || currentID != appPreferences().lastPushTokenID || !appPreferences().plannedPushTokenUpdateTime!!.after(dateNow)) {
            scope.launch {
                val status = repositoryLazy.relatedPushToken(NetworkConfig.appVersion, pushToken)
                Log.d(tag, "Send push result: $status")
                // A response with an error stores nothing, so the next call sends again. Otherwise
                // a true status schedules the next send 7 * 24 = 168 hours after now, and a false
                // status 6 hours after now.
                if (status.error == null) {
                    val addHoursOfDate: Int
                    if (status.status) { // success
                        addHoursOfDate = 7 * 24
                    } else { // retry after 6 hours
                        addHoursOfDate = 6
                    }
                    appPreferences().lastPushTokenID = (currentID)
                    Calendar.getInstance().run {
                        time = dateNow
                        add(Calendar.HOUR, addHoursOfDate)
                        appPreferences().plannedPushTokenUpdateTime = (time)
                    }
                }
            }
        } else {
            Log.d(
                tag,
                "No need to send push token, planned date '${appPreferences().plannedPushTokenUpdateTime}' is later than now '${dateNow}'"
            )
        }
    }

    fun setCategoryCache(json: String?) {
        appPreferences().categoryJsons = json
    }

    /**
     * The "0" user id becomes a null tracking user, so tracking is cleared rather than set to "0".
     */
    fun setUserId(value: String) {
        appPreferences().userId = value
        Log.v("UserId", value)
        if (value == "0") {
            TrackingManager.instance.setUserId(null)
        } else {
            TrackingManager.instance.setUserId(value)
        }
    }

    fun setUserNmgId(value: String) {
        appPreferences().userNMGId = (value)
        Log.v("userNMGId", value)
    }

    /**
     * A null category drops the event. The action is wrapped in a bundle and the label is passed
     * on as given.
     */
    fun trackEvent(category: String?, action: String?, label: String?) {
        TrackingManager.instance.logEvent(category ?: return, bundleOf("action" to action), label)
    }

    final override fun onCreate() {
        super.onCreate()
        // Set before anything else so that the companion helpers, and code called later in this
        // method, can reach the application.
        instance = this
        // Firebase's init provider does this before onCreate on a device; a host that runs no
        // providers gets the same default app from the resources here.
        FirebaseApp.initializeApp(this)
        // utilcode's init provider likewise sets the application that Utils.getApp() returns.
        Utils.init(this)

        deepLinkHandler = DeepLinkHandlerImpl(appPreferences())

        // The edigest app gets no billing. Otherwise this is double-checked creation: a thread
        // that waited on the lock finds the instance stored by the first thread and reuses it.
        billingLifecycle = if (AppUtils.isEdigestApp()) {
            null
        } else {
            BillingClientLifecycle.instance ?: synchronized(BillingClientLifecycle.lock) {
                Log.d("BillingLifecycle", "INSTANCE")
                BillingClientLifecycle.instance ?: run {
                    val newInstance = BillingClientLifecycle(this)
                    BillingClientLifecycle.instance = newInstance
                    newInstance
                }
            }
        }

        initRealm()

        // The flag only records that the WebView call returned without throwing. It is true in
        // release builds too, where debugging is turned off.
        var isWebViewDebuggingEnabled = false
        try {
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            isWebViewDebuggingEnabled = true
        } catch (exception: Exception) {
        }

        // From API 28 on, a process other than the main one gets its own WebView data directory
        // suffix and skips ad setup. The main process, a secondary process whose WebView call
        // threw, and older Android versions all initialise Mobile Ads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Application.getProcessName() != packageName && isWebViewDebuggingEnabled) {
                WebView.setDataDirectorySuffix("data_" + Application.getProcessName())
            } else {
                initMobileAds()
            }
        } else {
            initMobileAds()
        }
        PrebidMobile.setPrebidServerHost(Host.RUBICON)
        PrebidMobile.setPrebidServerAccountId(resources.getString(R.string.prebid_wrapper_id))

        TargetingParams.setBundleName(packageName)
        TargetingParams.setStoreUrl(resources.getString(R.string.google_play_url))
        TargetingParams.setOmidPartnerName("Google")
        TargetingParams.setOmidPartnerVersion("223704000.223704000")

        // The Prebid init status is handed to FirebaseTokenListener for logging.
        PrebidMobile.initializeSdk(applicationContext) { FirebaseTokenListener(this).logPrebidStatus(it) }

        NetworkConfig.domain = "https://apigateway-aws.publisher.example/news/v1/"

        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        // Assigned before the first use of TrackingManager.instance below.
        TrackingManager.instance = TrackingManager(analytics)
        TrackingManager.instance.setUserId(
            if (userId == "0") null
            else userId
        )

        // start() returns the timer itself, so autoCloseTimer holds the running instance.
        autoCloseTimer = AutoCloseCountDownTimer(this, 0).start()
        // The device token is read from ANDROID_ID only when none is stored, so later launches
        // reuse the saved value.
        if (appPreferences().token.isNullOrEmpty()) {
            appPreferences().token = (Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            ))
            TrackingManager.instance.firebaseAnalytics
                .setUserProperty("device_token", appPreferences().token.toString())
        }
        // NetworkConfig.appVersion takes the device token, and the device_token user property is
        // set again on every launch.
        NetworkConfig.appVersion = appPreferences().token.toString()
        TrackingManager.instance.firebaseAnalytics
            .setUserProperty("device_token", appPreferences().token.toString())
        if (!AppUtils.isEdigestApp()) {
            billingLifecycle?.let {
                ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            }
        }

        // Runs in the background, and nothing else in onCreate waits for it.
        scope.launch {
            refreshToken()
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))

        LotameHelper.instance.startTracking()

        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        val googleEnabled = status == ConnectionResult.SUCCESS
        Log.d(tag, "Google play services enabled: $googleEnabled")
        // The installation id and the push token are requested only when Play services report
        // SUCCESS. The push token reaches FirebaseTokenListener when the task completes.
        if (googleEnabled) {
            FirebaseInstallations.getInstance()
                .id
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) Log.d(tag, "Installation ID: ${task.result}")
                    else Log.e(tag, "Unable to get Installation ID", task.exception)
                }

            FirebaseMessaging.getInstance()
                .token.addOnCompleteListener(FirebaseTokenListener(this))
        }

        val magazineDownloader = MagazineDownloader.getInstance()
        magazineDownloader?.init(cacheDir)

        FacebookSdk.sdkInitialize(this)

        // The instance must be assigned before initialize, attach and the collectors below read
        // it.
        OpenAdHandlerImplementation.instance = OpenAdHandlerImplementation(
            repositoryLazy,
            appPreferences(), InterstitialAdManager)
        OpenAdHandlerImplementation.instance.initialize()
        val navigationHandler = NavigationBridge(this)
        val inAppLinkHandler = InAppLinkRouter(navigationHandler)

        // collect suspends for as long as the flow keeps emitting, so each collector that must run
        // alongside the others gets its own coroutine.
        scope.launch {
            deepLinkHandler.events.collect(
                DeepLinkCollector(this@NmgApplication, this, inAppLinkHandler)
            )
        }

        val handler = OpenAdHandlerImplementation.instance
        handler.attach(this)

        // These two collections share one coroutine, so openAdState is collected only after the
        // flow returned by showAppOpenAd() completes.
        scope.launch {
            OpenAdHandlerImplementation.instance.showAppOpenAd()
                .collect(OpenAdFlowCollector(this@NmgApplication, 0))
            OpenAdHandlerImplementation.instance.openAdState
                .collect(OpenAdFlowCollector(this@NmgApplication, 1))
        }

        scope.launch {
            val readyToShowState = OpenAdHandlerImplementation.instance
                .readyState
            readyToShowState.collect(OpenAdFlowCollector(this@NmgApplication, 2))
        }

        scope.launch {
            OpenAdHandlerImplementation.instance.failureState.collect(
                OpenAdFailureHandler.INSTANCE
            )
        }

        // A cached retention map is logged once as an event and then cleared, so the same data is
        // not sent on later launches.
        val videoDetailRetention_ = appPreferences().videoDetailRetentionCache
        videoDetailRetention_?.let {
            val params_ = videoDetailRetention_.toMap()
            TrackingManager.instance.logEvent("video_detail_retention", bundleOf(*params_.toList().toTypedArray()))
            appPreferences().videoDetailRetentionCache = null
        }

        notificationStatusTracker = NotificationStatusTracker(
            this,
            RepositoryImp(),
            DispatcherProviderImpl()
        )
    }

    /**
     * Mobile Ads initialisation starts from an IO coroutine. When it completes, app ads are muted
     * if music is playing or the ringer is in silent or vibrate mode.
     */
    private fun initMobileAds() {
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@NmgApplication) { status ->
                Log.d(tag, "Google Ad Manager initialized")
                val musicActivation =
                    if ((getSystemService("audio") as AudioManager).isMusicActive) MusicActivation.ACTIVE
                    else MusicActivation.INACTIVE
                val isMusicActive = musicActivation == MusicActivation.ACTIVE
                val isRingerNotNormal =
                    (getSystemService("audio") as AudioManager).ringerMode != AudioManager.RINGER_MODE_NORMAL
                MobileAds.setAppMuted(isMusicActive || isRingerNotNormal)
            }
        }
    }

    /**
     * Returns true when the given version is newer than this app's version "1.80".
     * @param deviceVersion version name to compare against
     */
    fun isOlderThan(deviceVersion: String): Boolean {
        // Missing or non-numeric parts count as 0, and the first differing part decides. "1.80"
        // against "1.80" gives false, "1.80.0" gives true because it has more parts, and "1.x"
        // reads as 1.0, so it gives false.
        val localParts = "1.80".split(".").map { it.toIntOrNull() ?: 0 }
        val servParts = deviceVersion.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until min(localParts.size, servParts.size)) {
            val lpart = localParts[i]
            val spart = servParts[i]
            if (lpart < spart) {
                return true
            }
            if (lpart > spart) {
                return false
            }
        }
        return servParts.size > localParts.size
    }

    companion object {
        @get:JvmName("instanceOrNull")
        var instance: NmgApplication? = null
            private set

        /**
         * Throws NullPointerException when called before onCreate has set instance.
         */
        @JvmStatic
        fun getInstance(): NmgApplication = instance!!

        /**
         * Hands a URL to the deep-link flow, as a link opened from outside would be.
         */
        @JvmStatic
        fun handleDeepUrl(url: String) {
            // Goes through getInstance and deepLinkHandler, so it throws if called before onCreate
            // has assigned both.
            getInstance().deepLinkHandler.handleDeepLink(DeepLink(url, emptyMap(), true, VideoPlayerConfig(false), false, null))
        }

        @JvmStatic
        fun openUrlInBrowser(urlString: String) {
            // If there is no top activity, nothing opens. Any failure, such as no app being able
            // to handle the URL, is only printed.
            try {
                val i = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(urlString)
                }
                val activity = ActivityUtils.getTopActivity()
                activity?.startActivity(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
