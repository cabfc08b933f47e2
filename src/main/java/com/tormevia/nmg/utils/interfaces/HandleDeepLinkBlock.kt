/*
 * Logs a deep link under the handler's tag, then emits it to the handler's events.
 */
package com.tormevia.nmg.utils.interfaces

import android.util.Log
import com.tormevia.nmg.model.DeepLink

internal class HandleDeepLinkBlock(
    private val handler: DeepLinkHandlerImpl,
    private val deepLink: DeepLink
) {
    /**
     * Must run in a coroutine because emit can suspend.
     */
    suspend fun run() {
        Log.d(handler.tag, "appOpenAd - deepLink-handleDeepLink=${deepLink.toString()}")
        handler.events.emit(deepLink)
    }
}
