/*
 * Passes the shared link held in shareId through UrlUtils.resolveRedirectUrl and logs the outcome.
 * It then hands the result to the application's deep link handler as a DeepLink carrying the
 * notification flag and push link.
 */
package com.tormevia.nmg.activity

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig
import com.tormevia.nmg.model.DeepLink
import kotlin.jvm.internal.Ref
import app.shared.util.UrlUtils
import com.tormevia.nmg.NmgApplication

class HandleIntentCoroutine(
    private val shareId: Ref.ObjectRef<String>,
    private val isNotification: Boolean,
    private val pushLink: String,
) {

    suspend fun invokeSuspend() {
        // shareId.element is read when this runs, not at construction, so a value set on the Ref
        // later is the one resolved.
        val checkResult = UrlUtils.resolveRedirectUrl(shareId.element)
        println("deepLink redirect check：$checkResult")
        val treeResult = NmgApplication.getInstance().deepLinkHandler
        treeResult.handleDeepLink(
            DeepLink(
                checkResult,
                mutableMapOf(),
                true,
                VideoPlayerConfig(false),
                isNotification,
                pushLink
            )
        )
    }
}
