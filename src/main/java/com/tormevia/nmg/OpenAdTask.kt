/*
 * Reports an open app ad that failed to close by itself: run builds a message with network
 * availability, network type and current time, logs it to Crashlytics and Logcat, then throws and
 * catches a RuntimeException so Crashlytics records a non-fatal with that log attached.
 */
package com.tormevia.nmg

import android.app.Activity
import android.util.Log
import com.tormevia.nmg.utils.getNetworkType
import com.tormevia.nmg.utils.isNetworkAvailable
import com.tormevia.nmg.utils.DateUtils
import com.tormevia.nmg.utils.interfaces.OpenAdHandlerImplementation
import com.google.firebase.crashlytics.FirebaseCrashlytics

class OpenAdTask(private val activity: Activity) : Runnable {
    override fun run() {
        // Fails when the open ad handler has not been initialized yet
        OpenAdHandlerImplementation.instance
        try {
            val sb =
                ("network available:" + isNetworkAvailable(activity) + "\n" +
                        "network type:" + getNetworkType(activity) + "\n") +
                        "current time:" + DateUtils.currentDateTime()
            FirebaseCrashlytics.getInstance().log(sb)
            Log.e(
                "OpenAdHandler.Implementation",
                "OpenAdHandler-E/OpenAdHandler Log: OpenAdHandler Open App Ad can not auto close $sb"
            )
            // Thrown on purpose so the failure is reported as a non-fatal exception
            throw RuntimeException("E/OpenAdHandler Log: OpenAdHandler Open App Ad can not auto close")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Queued reports are sent now instead of waiting for a later upload.
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }
}
