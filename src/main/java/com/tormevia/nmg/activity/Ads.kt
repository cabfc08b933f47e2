package com.tormevia.nmg.activity

import android.content.Intent
import com.google.android.gms.ads.appopen.AppOpenAd

/** The first install's app-open ad: shown over the splash, which then goes on to the walk-through. */
object Ads {
    fun firstInstallAdGoTo(activity: SplashActivity, ad: AppOpenAd) {
        ad.show(activity)
        activity.startActivity(Intent(activity, GuideActivity::class.java))
        activity.finish()
    }
}
