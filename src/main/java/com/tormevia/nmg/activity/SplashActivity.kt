package com.tormevia.nmg.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.NmgApplication
import com.tormevia.nmg.model.InitInfo
import com.tormevia.nmg.net.RepositoryImp
import com.tormevia.nmg.utils.AppPreferences
import com.tormevia.nmg.utils.InterstitialAdManager
import com.tormevia.nmg.utils.PerformanceMetricEvent
import com.tormevia.nmg.utils.TrackingSource
import com.tormevia.nmg.utils.StatusBarUtils
import com.tormevia.nmg.utils.TrackingManager
import com.tormevia.nmg.utils.extractCampaignParams
import com.tormevia.nmg.utils.interfaces.ForceUpdateEventHandlerImpl
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.tormevia.nmg.viewmodel.SplashViewModel
import com.tormevia.nmg.viewmodel.SplashViewModelFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import hk.gotrip.mobileapp.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SplashActivity() : AppCompatActivity() {

    lateinit var splashViewModel: SplashViewModel
    val appPreferences: AppPreferences by lazy { AppPreferences(this) }
    lateinit var forceUpdateEventHandler: ForceUpdateEventHandlerImpl

    var isInitialized = false
    val tag = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = NmgApplication.getInstance()
        val splashViewModelFactory =
            SplashViewModelFactory(application)
        splashViewModel = ViewModelProvider(this, splashViewModelFactory)[SplashViewModel::class]

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        forceUpdateEventHandler = ForceUpdateEventHandlerImpl(TrackingManager.instance,
            appPreferences, RepositoryImp(),
            InterstitialAdManager)

        lifecycle.addObserver(splashViewModel)
        lifecycle.addObserver(forceUpdateEventHandler)

        // The init error, after the view model's retries, offers the retry dialog with the retry
        // count.
        splashViewModel.errorEvent
            .observe(this) { message ->
                message?.let { SplashCallback(this, 2).invoke(Pair(it, splashViewModel.attemptCount.value)) }
            }

        splashViewModel.retryEvent
            .observe(this) {
                // Every retry event retries applying the init info; a failure is
                // passed to the view model as a message rather than thrown.
                launchInSplashActivity {
                    try {
                        forceUpdateEventHandler.init()
                    } catch (e: Exception) {
                        splashViewModel.fireError(e.toString())
                    }
                }
            }

        launchInSplashActivity {
            splashViewModel.trackSplashScreenAppearanceOvertime()
                .collect(SplashCollector(this@SplashActivity, 2))
        }

        // The splash's way on, bound to the view model's app config.
        SplashCallback(this, 0).invoke(null)

        // The init data's upgrade checks: a forced update, a recommended one (with the store
        // link of the forced entry), or none, which releases the app config. A retried init
        // shows no second dialog.
        forceUpdateEventHandler.forceUpgradeFlow
            .observe(this@SplashActivity) { if (it != null && !isInitialized) SplashCallback(this, 3).invoke(it) }

        forceUpdateEventHandler.recommendedUpgradeFlow
            .observe(this) {
                if (it != null && !isInitialized)
                    SplashCallback(this, 4).invoke(Pair(it, forceUpdateEventHandler.infoFlow.value?.force_upgrade?.android))
            }

        forceUpdateEventHandler.doneFlow
            .observe(this@SplashActivity) { if (it != null) SplashCallback(this, 5).invoke(forceUpdateEventHandler.infoFlow.value) }

        Log.i(tag, "initData")
        // Crash reporter preferences are cleared on every splash creation, before the view model
        // initializes.
        FirebaseCrashlytics.getInstance().deleteUnsentReports()
        splashViewModel.initData()

        // A Facebook app link carries its target in the "al_applink_data" bundle; copying it into
        // intent.data lets the deep link handling below treat it like any other opening URI.
        val urlString = intent.getBundleExtra("al_applink_data")?.getString("target_url")
        urlString?.let {
            logMessage("target url from facebook: $it")
            intent.data = Uri.parse(it)
        }

        intent?.getStringExtra("EXTRA_NOTIFICATION_ID")?.let {
            splashViewModel.setUnreadState(it)
        }

        // With no URI the open is tracked as a direct open; otherwise the tracking source comes
        // from the URI.
        if (intent.data == null) {
            TrackingManager.instance.trackCampaign(TrackingSource.DIRECT_OPEN)
        } else {
            intent.data?.let { data ->
                val incomingDeepLink = Uri.parse(data.toString())

                // Only URIs using the app's own scheme are checked for a Facebook source, and such
                // opens are tracked with the medium "_installed_b4".
                if (incomingDeepLink != null && (incomingDeepLink.scheme == resources.getString(R.string.app_scheme))) {
                    extractCampaignParams(incomingDeepLink)?.also {
                        if (it.source?.lowercase() == "facebook") {
                            extractCampaignParams(data)?.apply {
                                medium = "_installed_b4"
                                TrackingManager.instance.trackCampaign(this)
                            }
                        }
                    }
                }
            }
        }

        AppLinkData.fetchDeferredAppLinkData(this) { }

        // This runs after the Facebook branch, so a Facebook deep link is tracked a second time,
        // here without the medium override, and is also kept by the tracker as its campaign.
        intent.data?.let { data ->
            extractCampaignParams(data)?.apply {
                TrackingManager.instance.let {
                    it.trackCampaign(this)
                }
            }
        }


        // Logs the signing certificate hashes of the package
        try {
            val info: PackageInfo = NmgApplication.getInstance().packageManager
                .getPackageInfo("com.tormevia.jetsonews", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("hash key", String(Base64.encode(md.digest(), 0)))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("name not found", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("no such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }

        // A notification id marks an open from a push, which starts the ArticlesAppear performance
        // metric.
        if (intent?.getStringExtra("EXTRA_NOTIFICATION_ID") != null) {
            TrackingManager.instance
                .startTrace(PerformanceMetricEvent.ArticlesAppear)
        }
    }

    override fun onDestroy() {
        // Both observers were added in onCreate; removing them before super.onDestroy keeps them
        // from receiving further lifecycle callbacks from this activity.
        lifecycle.removeObserver(splashViewModel)
        lifecycle.removeObserver(forceUpdateEventHandler)
        super.onDestroy()
    }

    companion object {
        const val initialFlag = 0
        const val requestCode = 0
    }

    override fun onResume() {
        super.onResume()
        TrackingManager.instance
            .trackPageView(
                "/initial_splash", "")

        // Navigation bar colour follows dark mode: black bar with light icons when true, white bar
        // with dark icons otherwise.
        window.navigationBarColor = if (StatusBarUtils.isDarkMode(this)) Color.BLACK else Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightNavigationBars = !StatusBarUtils.isDarkMode(this)
    }

    override fun onStart() {
        super.onStart()
        logMessage("onStart")

        // Init info is applied again on each start, so returning to the activity re-runs the force
        // update check; errors go to the view model as text.
        launchInSplashActivity {
            try {
                forceUpdateEventHandler.init()
            } catch (e: Exception) {
                splashViewModel.fireError(e.toString())
            }
        }
    }
}
