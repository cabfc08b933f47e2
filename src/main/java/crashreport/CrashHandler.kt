package crashreport

import tv.melsadex.sdk.utils.logger.MelsadexLog

/**
 * An uncaught exception handler class which will defer to the previously set uncaught exception handler once it is
 * finished.
 */
internal class CrashHandler(
    val crashReporter: CrashReporter,
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /**
     * Any Exception thrown by the reporter is swallowed, so it cannot replace the original crash.
     * An Error thrown by the reporter is not caught, although the finally block still runs.
     */
    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            crashReporter.reportCrash(e)
        } catch (error: Exception) {
            MelsadexLog.e("MelsadexUncaughtExceptionHandler", "An error occurred in the uncaught exception handler", error)
        } finally {
            MelsadexLog.d(
                "MelsadexUncaughtExceptionHandler",
                "MelsadexCrashReporter completed exception processing. Invoking default exception handler."
            )
            // Always hands the crash to the earlier handler, whether reporting succeeded or not.
            // When there was no earlier handler, nothing more happens here.
            defaultHandler?.uncaughtException(thread, e)
        }
    }
}
