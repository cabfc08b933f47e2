/*
 * Shows the given app-open ad over the activity, then reports to the shared ad handler that an ad
 * was shown.
 */
package com.tormevia.nmg

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation

class AppOpenAdShower(private val ad: AppOpenAd, private val activity: Activity) : Runnable {
    override fun run() {
        ad.show(activity)
        OpenAdHandlerImplementation.instance.markAdShown()
    }
}
