package com.tormevia.nmg.utils.interfaces

import android.content.Context
import android.util.Log
import com.tormevia.nmg.utils.CommonUtils
import com.tormevia.nmg.utils.DateUtils
import reporting.CrashReporter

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
                val log = ("network available:" + CommonUtils.isNetworkAvailable(context)
                    + "\n" + "network type:" + CommonUtils.getNetworkType(context) + "\n" + "current time:" + DateUtils.currentDateTime())
                CrashReporter.getInstance().log(log)
                Log.e(
                    "OpenAdHandler.Implementation",
                    "OpenAdHandler-E/OpenAdHandler Log: OpenAdHandler load_openad_failed_logoscreen Open App Ad Load Timeout $log"
                )
                throw RuntimeException(
                    "E/OpenAdHandler Log: OpenAdHandler load_openad_failed_logoscreen Open App Ad Load Timeout"
                )
            } catch (re: Exception) {
                CrashReporter.getInstance()
                    .record(re)
                CrashReporter.getInstance().flush()
                handler.failureFlow.emit(Unit)
                return
            }
        }
        handler.adFlow.value?.toString()
        handler.loadedFlow.emit(Unit)
    }
}
