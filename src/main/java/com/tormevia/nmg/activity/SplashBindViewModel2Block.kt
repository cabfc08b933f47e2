package com.tormevia.nmg.activity

import android.content.Intent
import android.util.Log

/**
 * The splash's way on once the app config is released with the init data: the first run goes to
 * GuideActivity, later runs to MainActivity through SplashCollector.
 */
class SplashBindViewModel2Block(private val activity: SplashActivity) {

    suspend fun invokeSuspend() {
        // The app config released with the init data leads on: the first run to GuideActivity,
        // whose onboarding flags are written before the activity finishes so the next launch
        // sees them; later runs to MainActivity through SplashCollector.
        activity.splashViewModel.triggerFlow.collect {
            // The config is released both when the init data arrives and when the upgrade check is done: the
            // splash leads on once, and a splash already finishing ignores the second release. While an
            // upgrade dialog waits for the user's choice it stays; 取消 on the optional one releases it again.
            val initInfo = activity.forceUpdateEventHandler.infoFlow.value
            if (activity.isFinishing || initInfo == null || activity.forceUpdateEventHandler.forceUpgradeFlow.value != null ||
                activity.forceUpdateEventHandler.recommendedUpgradeFlow.value != null) return@collect
            if (!activity.appPreferences.firstInstallFlag) {
                SplashCollector(activity, 0).emit(initInfo)
                return@collect
            }
            Log.d(activity.tag, "appOpenAd - collect - firstInstallFlag")
            activity.appPreferences.hasShowOnBoard = true
            activity.appPreferences.firstInstallFlag = false
            activity.startActivity(Intent(activity, GuideActivity::class.java))
            // Zero transition animations make the switch from the splash screen appear
            // seamless.
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }
}
