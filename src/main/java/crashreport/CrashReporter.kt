/*
 * Builds crash reports and stores them as JSON files, but only for uncaught throwables whose stack
 * trace passes through the SDK's own packages. On construction it reads device and app values from
 * `cr` once into `appData`. If `registerHandler` is true, it installs a CrashHandler that wraps
 * the default handler set before it. When that handler fires, reportCrash merges the stored values
 * with values sampled at crash time (time, orientation, background state, free memory and disk).
 * It then serialises the result and writes one file under the app's files directory.
 */
package crashreport

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.view.Surface

import com.squareup.moshi.i0_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter

import serialization.JsonConfig

import tv.melsadex.sdk.core.model.PlacementFormat
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.reporter.core.data.c_2
import tv.melsadex.sdk.utils.reporter.core.data.crash.ScreenSize
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport

/**
 * A Crash Reporter class containing the logic for setting up and storing Java Crashes on the device filesystem.
 *
 * This will hook into the default Uncaught Exception Handler and upon an uncaught exception will check if
 * the stacktrace contains any references to the Melsadex SDK packages to decide whether to store the details about
 * the crash
 */
class CrashReporter(
    val collectorUrl: String,
    sessionCount: Int,
    context: Context,
    version: Int,
    densityScaleFactor: Double,
    registerHandler: Boolean
) {
    var count: Int = 0
    /**
     * Supplies every value read in init, plus the display rotation, ActivityManager and battery
     * Intent that the private helpers below use.
     */
    private val cr = c_2(context)
    /**
     * Built from the app's internal files directory; its `a()` is used as the parent path of every
     * crash file.
     */
    private val fileStore = tv.melsadex.sdk.utils.reporter.core.file.a_2(context.filesDir.path)
    /**
     * When this is null, or its `b()` yields null, the session's application name is written as
     * empty.
     */
    var placementFormat: PlacementFormat? = null
    /**
     * Assigned once in init and only read afterwards; its fields fill the device, application and
     * session sections of every report.
     */
    private val appData: tv.melsadex.sdk.utils.reporter.core.data.a_2
    /**
     * Property initializers run before the init block, so this captures the previous default
     * handler before init may replace it with crashHandler. If it were read later, CrashHandler
     * would chain to itself.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * CrashHandler calls reportCrash first and then, in a finally block, always passes the
     * throwable on to the previous handler, even when reporting throws.
     */
    private val crashHandler: Thread.UncaughtExceptionHandler = CrashHandler(this, defaultHandler)

    init {
        // Derived from the application context's hashCode, so every reporter built from the same
        // application context object gets the same id.
        val sessionId = context.applicationContext.hashCode().toString()
        // Arguments are positional, and each `cr` value is cast to the type expected in its slot,
        // so a value of another type throws ClassCastException here and no reporter is created.
        // The timestamp and the battery level are taken now, so reports show construction-time
        // values for them, not crash-time values.
        appData = tv.melsadex.sdk.utils.reporter.core.data.a_2(
            sessionId,
            sessionCount,
            System.currentTimeMillis(),
            cr.f.value as String,
            cr.g.value as String,
            cr.e.value as String,
            cr.k.value as String,
            cr.j.value as String,
            cr.i.value as String,
            cr.h.value as String,
            (cr.n.value as Number).toLong(),
            (cr.o.value as Number).toLong(),
            cr.l.value as ScreenSize,
            cr.m,
            cr.p.value as Boolean,
            getCurrentBatteryPercentage(cr.d!!),
            densityScaleFactor,
            version
        )
        // Without registration, reports are produced only when something calls reportCrash
        // directly.
        if (registerHandler) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }

    /**
     * Walks the frames in order and checks each against both package prefixes with a plain
     * substring test on the frame's text. The first match writes one file and returns, so a call
     * writes at most one report, and a throwable with no matching frame writes nothing. Only this
     * throwable's own frames are scanned, not those of its cause.
     */
    fun reportCrash(e: Throwable?) {
        val stacktrace = e!!.stackTrace
        for (line in stacktrace) {
            for (pkg in sdkPackages) {
                if (line.toString().contains(pkg)) {
                    val currentTime = System.currentTimeMillis()
                    // Names are unique per millisecond; a second report in the same millisecond
                    // overwrites the first, because createNewFile leaves the existing file and
                    // FileOutputStream truncates it.
                    val filename = "crash-$currentTime.json"
                    val stackTrace = e.stackTrace
                    val javaStackTrace = Array(stackTrace.size) { i ->
                        stackTrace[i].toString()
                    }
                    // The top frame is the throw site, whichever frame matched; index 0 exists
                    // because at least one frame already matched.
                    val exceptionLine = e.stackTrace[0]
                    val applicationName = placementFormat?.b() ?: ""
                    // Only the crash section and the application name are computed at crash time;
                    // the device, application and session sections all come from the snapshot
                    // taken in init.
                    val report = MelsadexCrashReport(
                        MelsadexCrashReport.Device(
                            appData.n,
                            MelsadexCrashReport.Device.OS(
                                "Android",
                                appData.f
                            ),
                            appData.l,
                            appData.d,
                            appData.e,
                            appData.m,
                            appData.k
                        ),
                        MelsadexCrashReport.Application(
                            appData.h,
                            appData.i,
                            appData.g
                        ),
                        MelsadexCrashReport.Session(
                            appData.s,
                            appData.b,
                            appData.p,
                            appData.c,
                            appData.j,
                            appData.q,
                            appData.r,
                            appData.a,
                            applicationName
                        ),
                        MelsadexCrashReport.Crash(
                            MelsadexCrashReport.Crash.CrashException(
                                exceptionLine.lineNumber,
                                e.message,
                                e.javaClass.name,
                                exceptionLine.fileName,
                                exceptionLine.methodName
                            ),
                            javaStackTrace,
                            currentTime,
                            getOrientation(cr.c.rotation),
                            backgrounded(),
                            getAvailableMemory(cr.b),
                            freeDiskBytes
                        )
                    )

                    // A failure to create the file is only logged; the write below still tries the
                    // same path, and FileOutputStream creates the file itself if it is missing.
                    var output: File? = null
                    try {
                        output = File(fileStore.a(), filename)
                        output.createNewFile()
                    } catch (writeError: IOException) {
                        MelsadexLog.e("CrashReportFile", "Error creating file: $filename", writeError)
                    }

                    try {
                        val moshi = i0_2(JsonConfig(1))
                        val json = moshi.a(MelsadexCrashReport::class.java).toJson(report)

                        output = output ?: File(fileStore.a(), filename)
                        val fOut: OutputStream = FileOutputStream(output)
                        val writer = OutputStreamWriter(fOut)
                        writer.write(json)
                        writer.close()
                    } catch (readError: IOException) {
                        MelsadexLog.e("CrashReportFile", "Error writing file: $filename", readError)
                    }

                    return
                }
            }
        }
    }

    /**
     * Get the current battery percentage from the intent
     *
     * @param batteryStatus the battery status intent.
     * @return the current battery percentage.
     */
    private fun getCurrentBatteryPercentage(batteryStatus: Intent): Int {
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Float division, then truncation: level 45 of scale 100 gives 45, and level 2 of scale 3
        // gives 200 / 3.0 = 66.67, which becomes 66.
        return (level * 100 / scale.toFloat()).toInt()
    }

    /**
     * Get the display orientation
     *
     * @param orientation the orientation returned from the Display manager
     * @return the compacted orientation value
     */
    private fun getOrientation(orientation: Int): Int {
        // Maps the display rotation to a flag: rotations 90 and 270 give 0, rotations 0 and 180
        // give 1, and any other value gives -1.
        return when (orientation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> 0
            Surface.ROTATION_0, Surface.ROTATION_180 -> 1
            else -> -1
        }
    }

    /**
     * Get the available memory from the Activity Manager
     *
     * @return the memory information
     */
    private fun getAvailableMemory(activityManager: ActivityManager): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        // Fills a fresh MemoryInfo; availMem is the memory the system reports as available, in
        // bytes, not this process's own usage.
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo.availMem
    }

    /**
     * Determine if the app is backgrounded
     *
     * @return true if the app is backgrounded, false otherwise
     */
    private fun backgrounded(): Boolean {
        val myProcess = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myProcess)
        // getMyMemoryState fills the info for the calling process; any importance other than
        // IMPORTANCE_FOREGROUND, such as visible or cached, counts as backgrounded.
        return myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    private val freeDiskBytes: Long
        get() {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize
        }

    companion object {
        /**
         * The packages used by the SDK as top level packages. This should be checked against when catching crashes
         */
        private val sdkPackages: Array<String> = arrayOf(
            "tv.melsadex.adapter",
            "tv.melsadex.sdk"
        )
    }
}
