/*
 * Starts an app-open ad load through the handler's repository, passing a callback tied to the same
 * handler.
 */
package com.tormevia.nmg.utils.interfaces

import android.content.Context
import com.tormevia.nmg.net.RepositoryImp

internal class LoadAppOpenAdTask(
    private val handler: OpenAdHandlerImplementation,
    private val context: Context
) {
    suspend fun run() {
        (handler.repository as RepositoryImp).loadAppOpenAd(context, AppOpenShowLoadCallback(handler))
    }
}
