/*
 * Turns a deep link into in-app navigation data and routes it on the main thread, then shows an
 * app-open ad when the link asks for one. A loading dialog stays up for the whole run and is
 * dismissed in finally. On any exception, the link URL is routed to the IAB page instead and the
 * app-open ad is shown whatever the link asked.
 */
package com.tormevia.nmg

import android.util.Log
import com.tormevia.nmg.activity.InAppLinkRouter
import com.tormevia.nmg.activity.dialog.DialogController
import com.tormevia.nmg.model.DeepLink
import com.tormevia.nmg.model.InAppLinkDataPageType
import com.tormevia.nmg.model.NMGInAppLinkData
import com.tormevia.nmg.model.NMGInAppLinkParams
import com.tormevia.nmg.utils.AppUtils
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import app.shared.util.UrlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeepLinkOpenAdTask(
    private val loadingDialog: DialogController?,
    private val application: NmgApplication,
    private val deepLink: DeepLink,
    private val data: DeepLink,
    private val it: String,
    private val inAppLinkHandler: InAppLinkRouter
) {
    /**
     * The scope parameter is used only to launch routing on the main thread. run does not wait for
     * that launch, so the ad step below can start before routing has finished.
     */
    suspend fun run(tag: CoroutineScope) {
        try {
            loadingDialog?.showSafely()
            Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-try")
            Log.d(application.tag, "appOpenAd - deepLink.url=${deepLink.url}")

            val listOfQueryPattern = listOf("p.publisher.example")
            var url: String = data.url
            // A URL in a listed domain is replaced by its resolved redirect target, and the loop
            // stops at the first match. Any other URL goes to the lookup unchanged.
            for (queryStr in listOfQueryPattern) {
                val match = AppUtils.isUrlInDomain(url, queryStr)
                if (match) {
                    url = UrlUtils.resolveRedirectUrl(data.url)
                    break
                }
            }
            val inAppLinkData = application.repositoryLazy.getInAppLink(url, it)
            Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-response $inAppLinkData")
            // a search page opens directly above the main screen
            if (inAppLinkData.page == InAppLinkDataPageType.SEARCH.page) {
                application.finishActivitiesAboveMain()
            }

            val s = inAppLinkHandler
            val deepLink_ = data

            tag.launch(Dispatchers.Main) {
                s.route(inAppLinkData, deepLink_)
            }

            if (deepLink.needToLoadAd) {
                val openAdHandlerImpl_ = OpenAdHandlerImplementation.instance
                openAdHandlerImpl_.showAppOpenAd(application)
            }
        } catch (t: Exception) {
            Log.d(application.tag, "appOpenAd - deepLink-onCreate-observe-error")
            t.printStackTrace()
            // The fallback uses deepLink.url rather than data.url, and it routes with no deep-link
            // object.
            val navigationModel = NMGInAppLinkData(
                page = InAppLinkDataPageType.IAB.page,
                params = NMGInAppLinkParams(url = deepLink.url)
            )
            val s = inAppLinkHandler

            tag.launch(Dispatchers.Main) {
                s.route(navigationModel, null)
            }
            val openAdHandlerImpl_ = OpenAdHandlerImplementation.instance
            openAdHandlerImpl_.showAppOpenAd(application)
        } finally {
            loadingDialog?.dismissSafely()
        }
    }
}
