/*
 * Handles each deep link emitted by a flow. With a saved token, it launches a DeepLinkOpenAdTask
 * and passes a dialog controller for the current activity when there is one. Without a token, it
 * routes the link's URL to the in-app browser page and asks the ad handler to show an app-open ad
 * using the application.
 */
package com.tormevia.nmg

import android.util.Log
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.activity.dialog.DialogController
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.InAppLinkDataPageType
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DeepLinkCollector(
    private val application: NmgApplication,
    private val scope: CoroutineScope,
    private val inAppLinkHandler: InAppLinkRouter,
) : FlowCollector<DeepLink> {
    override suspend fun emit(deepLink: DeepLink) {
        Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-data=$deepLink")
        val token = application.appPreferences().token
        if (token != null) {
            // The task runs in its own coroutine, so emit returns at once and the flow is not held
            // up while the task runs.
            scope.launch {
                DeepLinkOpenAdTask(
                    application.currentActivity?.let { DialogController(it) },
                    application,
                    deepLink,
                    deepLink,
                    token,
                    inAppLinkHandler,
                ).run(this)
            }
        } else {
            Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-token-null")
            inAppLinkHandler.route(
                NMGInAppLinkData(
                    page = InAppLinkDataPageType.IAB.page,
                    params = NMGInAppLinkParams(url = deepLink.url),
                ),
                null,
            )
            OpenAdHandlerImplementation.instance.showAppOpenAd(application)
        }
    }
}
