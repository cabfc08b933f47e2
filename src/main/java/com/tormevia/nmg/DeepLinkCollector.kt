package com.tormevia.nmg

import android.util.Log
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.activity.dialog.DialogController
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.InAppLinkDataPageType
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.y_2

class DeepLinkCollector(
    private val application: NmgApplication,
    scope: y_2,
    private val inAppLinkHandler: InAppLinkRouter,
) : FlowCollector<DeepLink> {
    override suspend fun emit(deepLink: DeepLink) {
        Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-data=$deepLink")
        val token = application.appPreferences.getToken2()
        // Without a token the deep link is opened as a plain IAB page and the app-open ad is shown
        // directly instead of running the job.
        if (token != null) {
            CommonUtils.runAsync(
                DeepLinkHandlerJob(
                    application.currentActivity?.let { DialogController(it) },
                    application,
                    deepLink,
                    deepLink,
                    token,
                    inAppLinkHandler,
                )
            )
        } else {
            Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-token-null")
            inAppLinkHandler.route(
                NMGInAppLinkData(
                    pageType = InAppLinkDataPageType.IAB.getPage(),
                    inAppLinkParams = NMGInAppLinkParams(url = deepLink.url),
                ),
                null,
            )
            OpenAdHandlerImplementation.instance.showAppOpenAd(application)
        }
    }
}
