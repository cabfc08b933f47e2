/*
 * Checks the handler's load start and end timestamps before showing an app-open ad. A load that is
 * unfinished or took over five seconds is logged to Crashlytics with network details and signals
 * failure; otherwise it signals loaded.
 */
package com.tormevia.nmg.utils.interfaces

import android.content.Context
import android.util.Log
import com.tormevia.nmg.utils.getNetworkType
import com.tormevia.nmg.utils.isNetworkAvailable
import com.tormevia.nmg.utils.DateUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ShowAppOpenAdTask(
    private val handler: OpenAdHandlerImplementation,
    private val context: Context
) {
    suspend fun run() {
        Log.d("OpenAdHandler.Implementation", "appOpenAd - Need to show the ad")
        val loadStart = handler.loadStartTime.value
        val loadEnd = handler.loadEndTime.value
        // Not loaded yet, or loading took longer than five seconds
        if (loadEnd == 0L || loadEnd - loadStart > 5000L) {
            try {
                val log = ("network available:" + isNetworkAvailable(context)
                    + "\n" + "network type:" + getNetworkType(context) + "\n" + "current time:" + DateUtils.currentDateTime())
                FirebaseCrashlytics.getInstance().log(log)
                Log.e(
                    "OpenAdHandler.Implementation",
                    "OpenAdHandler-E/OpenAdHandler Log: OpenAdHandler load_openad_failed_logoscreen Open App Ad Load Timeout $log"
                )
                // The exception is thrown only to be caught below, so that Crashlytics records it
                // with a stack trace.
                throw RuntimeException(
                    "E/OpenAdHandler Log: OpenAdHandler load_openad_failed_logoscreen Open App Ad Load Timeout"
                )
            } catch (re: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(re)
                FirebaseCrashlytics.getInstance().sendUnsentReports()
                // Returning here skips the loaded signal, so listeners see failure instead.
                handler.failureFlow.emit(Unit)
                return
            }
        }
        handler.appOpenAdFlow.value?.toString()
        handler.loadedFlow.emit(Unit)
    }
}
