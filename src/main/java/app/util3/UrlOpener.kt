/*
 * Groups unrelated helpers in one singleton: Moshi config round-tripping, URL and deeplink
 * dispatch, Facebook SDK stack-trace feature logging, transport-stream PCR reading, subtitle size
 * reset, theme attribute lookups, saturating rounding, layout suppression and a semantics-tree
 * walk. Three mutable fields are process-wide state: perfLogcatEnabled caches a manifest lookup,
 * suppressLayoutSupported switches off a failing call, and facebookLogEnabled must be set to true
 * before logStackFeatures does anything. resolveAttribute2 underlies resolveBoolean and
 * requireThemeAttribute. resetTextSizeSpans writes the -Float.MAX_VALUE marker that
 * resolveDimension passes through unchanged.
 */
package app.util3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup

import androidx.compose.ui.layout.r_2
import androidx.compose.ui.semantics.p_2
import androidx.compose.ui.text.g
import androidx.compose.ui.text.m_2

import analytics.AnalysisLogRecord
import browser.FocusWrapper
import checks.Checks
import drm.DrmSessionSetting
import geometry.RectRounding
import jsonadapter.JsonAdapterWrapper
import media.TrackSelectionHolder
import perf.PerfLogger
import subtitle.CueSpec

import callbacks.ActionFunction
import callbacks.CallbackHolder
import callbacks.ItemClickListener

import com.bumptech.glide.d_2
import com.facebook.g0_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.s_2
import com.facebook.t_2
import com.squareup.moshi.Moshi

import org.json.JSONArray

import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Config

object UrlOpener {
    /**
     * Null until isPerfLogcatEnabled reads the flag successfully; failed lookups leave it null, so
     * they are retried on the next call.
     */
    var perfLogcatEnabled: Boolean? = null
    /**
     * Once false, setLayoutSuppressed does nothing below API 29 for the rest of the process.
     */
    var suppressLayoutSupported: Boolean = true

    // Returned by parseTimestamp when no timestamp could be read
    private const val TIME_UNSET = -9223372036854775807L

    /**
     * A null config fails requireNotNull; that exception and any serialization error are caught
     * and logged, and the method returns null.
     */
    fun configToJson(config: Config?): String? {
        return try {
            requireNotNull(config) { "Config was null" }
            (Config.d.value as Moshi).adapter(Config::class.java).toJson(config)
        } catch (e: Exception) {
            MelsadexLog.e("Config", "Error while serializing")
            null
        }
    }

    /**
     * Inverse of configToJson: malformed JSON, a JSON null that makes !! throw, or any adapter
     * error yields null after logging.
     */
    fun jsonToConfig(json: String): Config? {
        return try {
            JsonAdapterWrapper((Config.d.value as Moshi).adapter(Config::class.java)).fromJson(json)!! as Config
        } catch (e: Exception) {
            MelsadexLog.e("Config", "Error while deserializing")
            null
        }
    }

    /**
     * Strips a blob prefix only when the string also contains http, then sends URLs starting with
     * http (including https) or file to handleWebUrl and all others to handleOtherUrl; prefix
     * checks are case-sensitive.
     */
    fun handleUrl(urlStr: String, handler: FocusWrapper) {
        var url = urlStr

        url = when {
            url.startsWith("blob://") && url.contains("http") -> {
                Regex("blob://").split(url)[1]
            }
            url.startsWith("blob:") && url.contains("http") -> {
                Regex("blob:").split(url)[1]
            }
            else -> {
                url
            }
        }

        if (url.startsWith("http") || url.startsWith("file")) {
            handler.handleWebUrl(url)
        } else {
            handler.handleOtherUrl(url)
        }
    }

    /**
     * Returns true once startActivity accepts the intent, and false on a missing handler activity,
     * an unparsable URI or a NullPointerException; any other exception propagates.
     */
    fun openDeeplink(context: Context, deeplink: String?): Boolean {
        return try {
            val intent = android.content.Intent.parseUri(
                deeplink,
                0
            )
            intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE)
            // With component and selector cleared, action, data and the added BROWSABLE category
            // choose the target rather than a class named in the URI.
            intent.component = null
            intent.selector = null
            // Assignment replaces every flag parsed from the URI; NEW_TASK is required when
            // context is not an Activity.
            intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            MelsadexLog.w("BrowserUtils", "Error during deeplink open: $deeplink\n $e", null)
            false
        } catch (e: java.net.URISyntaxException) {
            MelsadexLog.w("BrowserUtils", "Error during deeplink open: $deeplink\n $e", null)
            false
        } catch (e: NullPointerException) {
            MelsadexLog.w("BrowserUtils", "Error during deeplink open: $deeplink\n $e", null)
            false
        }
    }

    fun buildDrmSession(glide: d_2): tv.melsadex.android.exoplayer2.drm.a_2 {
        DrmSessionSetting(1)
        val drmKeyRequestProperties = HashMap<String?, String?>()
        throw NullPointerException()
    }

    var facebookLogEnabled = false

    /**
     * Does nothing unless facebookLogEnabled is true and e is non-null. For each stack frame it
     * finds the feature whose class-name prefix matches and stores that feature's key with the
     * version string in the feature-manager preferences. It also collects the matched feature
     * names.
     */
    fun logStackFeatures(e: Throwable?) {
        if (facebookLogEnabled) {
            if (e != null) {
                val features = HashSet<String>()

                for (stackTraceElement in e.stackTrace) {
                    val className = stackTraceElement.className
                    val sdkVersion = "18.1.3"

                    var feature = FeatureManager.Feature.Unknown
                    // The table in s_2.b is filled under the lock on s_2.a, and only when found
                    // empty; later frames reuse it.
                    val instrument: HashMap<FeatureManager.Feature, Array<String?>> = synchronized(s_2.a) {

                        if (s_2.b.isEmpty()) {
                            s_2.b.put(FeatureManager.Feature.AAM, arrayOf("com.facebook.appevents.aam."))
                            s_2.b.put(FeatureManager.Feature.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                            s_2.b.put(FeatureManager.Feature.CloudBridge, arrayOf("com.facebook.appevents.cloudbridge."))
                            s_2.b.put(FeatureManager.Feature.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                            s_2.b.put(FeatureManager.Feature.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                            s_2.b.put(FeatureManager.Feature.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                            s_2.b.put(FeatureManager.Feature.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                            s_2.b.put(FeatureManager.Feature.RestrictiveDataFiltering, arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager"))
                            s_2.b.put(FeatureManager.Feature.IntelligentIntegrity, arrayOf("com.facebook.appevents.integrity.IntegrityManager"))
                            s_2.b.put(FeatureManager.Feature.ProtectedMode, arrayOf("com.facebook.appevents.integrity.ProtectedModeManager"))
                            s_2.b.put(FeatureManager.Feature.MACARuleMatching, arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager"))
                            s_2.b.put(FeatureManager.Feature.BlocklistEvents, arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager"))
                            s_2.b.put(FeatureManager.Feature.FilterRedactedEvents, arrayOf("com.facebook.appevents.integrity.RedactedEventsManager"))
                            s_2.b.put(FeatureManager.Feature.FilterSensitiveParams, arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager"))
                            s_2.b.put(FeatureManager.Feature.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                            s_2.b.put(FeatureManager.Feature.OnDeviceEventProcessing, arrayOf("com.facebook.appevents.ondeviceprocessing."))
                            s_2.b.put(FeatureManager.Feature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                            s_2.b.put(FeatureManager.Feature.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                            s_2.b.put(FeatureManager.Feature.GPSARATriggers, arrayOf("com.facebook.appevents.gps.ara.GpsARAManager"))
                            s_2.b.put(FeatureManager.Feature.GPSPACAProcessing, arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient"))
                            s_2.b.put(FeatureManager.Feature.GPSTopicsObservation, arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager"))
                        }
                        s_2.b
                    }

                    // The first matching entry stops the scan; a frame matching no prefix stays
                    // Unknown and writes nothing.
                    for ((callingClass, keys) in instrument) {
                        if (keys.any { key -> className.startsWith(key!!) }) {
                            feature = callingClass
                            break
                        }
                    }

                    // Store features
                    if (feature != FeatureManager.Feature.Unknown) {
                        val key = feature.toKey()
                        val version = sdkVersion
                        t_2.a()
                            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
                            .edit()
                            .putString(key, version)
                            .apply()

                        features.add(feature.toString())
                    }
                }

                // Log analysis if enabled
                if (g0_2.c() && features.isNotEmpty()) {
                    // Because features is a set, each name appears once in the array; nothing is
                    // saved when no frame matched or when g0_2.c() is false.
                    val featuresJson = JSONArray(features)
                    val instMetaData = AnalysisLogRecord().apply {
                        this.type = InstrumentData.Type.Analysis
                        this.timestamp = System.currentTimeMillis() / 1000
                        this.featureNames = featuresJson
                        // timestamp is in whole seconds, so a timestamp of 1234 gives
                        // analysis_log_1234.json.
                        fileName = StringBuffer("analysis_log_")
                            .append(timestamp)
                            .append(".json")
                            .toString()
                    }

                    instMetaData.save()
                }
            }
        }
    }

    fun hasLinkAnnotation(text: g): Boolean {
        // True when any entry of text.d holds an m_2 in a and h_2.c accepts its b and c against 0
        // and the length of text.a; a null text.d gives false.
        val length = text.a.length
        return text.d?.any { range ->
            range.a is m_2 && androidx.compose.ui.text.h_2.c(0, length, range.b, range.c)
        } ?: false
    }

    /**
     * Only a successful read is cached. A null meta-data bundle, which throws
     * NullPointerException, or an unknown package returns false.
     */
    fun isPerfLogcatEnabled(context: Context): Boolean {
        if (perfLogcatEnabled != null) {
            return perfLogcatEnabled!!
        }
        return try {
            val ai = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val logcatEnabled = ai.metaData.getBoolean("firebase_performance_logcat_enabled", false)
            perfLogcatEnabled = logcatEnabled
            logcatEnabled
        } catch (e: PackageManager.NameNotFoundException) {
            PerfLogger.getInstance().log("No perf logcat meta data found " + e.message)
            false
        } catch (e: NullPointerException) {
            PerfLogger.getInstance().log("No perf logcat meta data found " + e.message)
            false
        }
    }

    /**
     * Reads one transport-stream packet at position and returns its 33-bit PCR base. It returns
     * TIME_UNSET for a short packet, a set error flag, another PID, a missing adaptation field or
     * PCR, or an adaptation field under 7 bytes.
     */
    fun parseTimestamp(reader: TrackSelectionHolder, position: Int, pid: Int): Long {
        reader.setPosition(position)
        if (reader.bytesLeft() < 5) return TIME_UNSET

        val headerCombined = reader.readInt()
        if ((headerCombined and 0x800000) != 0) return TIME_UNSET // transport_error_indicator

        // Example: for headerCombined 0x47410030, bit 0x800000 is clear, (0x47410030 and 0x1FFF00)
        // shr 8 is 0x100, PID 256, and bit 0x20 is set, so an adaptation field follows.
        val PID = (headerCombined and 0x1FFF00) shr 8
        if (PID != pid) return TIME_UNSET

        val hasAdaptationField = (headerCombined and 0x20) != 0
        // The length byte is read only if the field exists. It must be at least 7, covering the
        // flags byte plus 6 PCR bytes, and 7 bytes must remain.
        if (!hasAdaptationField ||
            reader.readUnsignedByte() < 7 ||
            reader.bytesLeft() < 7) {
            return TIME_UNSET
        }

        val adaptationFlags = reader.readUnsignedByte()
        val hasPcr = (adaptationFlags and 0x10) == 0x10
        if (!hasPcr) return TIME_UNSET

        val pcrBuffer = ByteArray(6)
        reader.readBytes(0, 6, pcrBuffer)

        // Joins 8+8+8+8+1 = 33 bits, where the top bit of the fifth byte becomes the lowest bit.
        // Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
        val pcr = ((pcrBuffer[0].toLong() and 0xFFL) shl 25) or
                ((pcrBuffer[1].toLong() and 0xFFL) shl 17) or
                ((pcrBuffer[2].toLong() and 0xFFL) shl 9) or
                ((pcrBuffer[3].toLong() and 0xFFL) shl 1) or
                ((pcrBuffer[4].toLong() and 0xFFL) shr 7)

        return pcr
    }

    /**
     * Resets both size fields to unset markers, then removes every AbsoluteSizeSpan and
     * RelativeSizeSpan; text that is not Spanned only gets the reset.
     */
    fun resetTextSizeSpans(state: CueSpec) {
        state.textSize = -3.4028235E38f // -Float.MAX_VALUE
        state.textSizeType = Int.MIN_VALUE

        if (state.text !is Spanned) return

        var text = state.text
        // Spans can be removed only from a Spannable, so a read-only Spanned is replaced by a
        // SpannableString copy carrying the same spans.
        if (text !is Spannable) {
            state.text = SpannableString.valueOf(text)
            text = state.text
        }

        val allSpans: Array<out Any> =
            (text as Spannable).getSpans(0, text.length, Any::class.java)

        for (span in allSpans) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                text.removeSpan(span)
            }
        }
    }

    /**
     * resolveRefs is true, so a reference resolves to its final value; returns null when the theme
     * lacks the attribute.
     */
    fun resolveAttribute2(context: Context, resId: Int): TypedValue? {
        val out = TypedValue()
        val resolved = context.theme.resolveAttribute(resId, out, true)
        return if (resolved) out else null
    }

    /**
     * Only a resolved value of boolean type counts; an undefined attribute, or one of another type
     * such as an integer, yields defaultValue.
     */
    fun resolveBoolean(context: Context, resId: Int, defaultValue: Boolean): Boolean {
        val value = resolveAttribute2(context, resId)
        return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            value.data != 0
        } else {
            defaultValue
        }
    }

    /**
     * Scales value by viewportHeight for type 0 or viewportWidth for type 1, returns it unchanged
     * for type 2, and returns the -Float.MAX_VALUE marker for that input or any other type.
     * Example: 0.05 with type 0 and height 1080 gives 54.
     */
    fun resolveDimension(
        value: Float,
        valueType: Int,
        viewportWidth: Int,
        viewportHeight: Int
    ): Float {
        if (value == -3.4028235E38f) { // -Float.MAX_VALUE
            return -3.4028235E38f
        }

        val baseValue = when (valueType) {
            0 -> viewportHeight.toFloat()
            1 -> viewportWidth.toFloat()
            2 -> return value
            else -> return -3.4028235E38f
        }

        return value * baseValue
    }

    /**
     * Like resolveAttribute2 but throws IllegalArgumentException naming layoutName and the
     * attribute's resource name when the theme lacks it.
     */
    fun requireThemeAttribute(
        context: Context,
        attribute: Int,
        layoutName: String
    ): TypedValue {
        val value = resolveAttribute2(context, attribute)

        if (value == null) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. " +
                            "You can either set the attribute in your theme or update your theme to " +
                            "inherit from Theme.MaterialComponents (or a descendant).",
                    layoutName,
                    context.resources.getResourceName(attribute)
                )
            )
        }

        return value
    }

    /**
     * Saturates instead of wrapping, and NaN throws. Inside the range Math.round rounds halves up,
     * so 2.5 gives 3 and -2.5 gives -2.
     */
    fun roundDoubleToInt(d: Double): Int {
        // Handle NaN case
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        // Check large values to avoid overflow
        return when {
            // Checked before Math.round, because toInt truncates the Long result: 3.0E9 would
            // otherwise become a negative Int.
            d > Int.MAX_VALUE.toDouble() -> Int.MAX_VALUE
            d < Int.MIN_VALUE.toDouble() -> Int.MIN_VALUE
            else -> Math.round(d).toInt()
        }
    }

    fun roundFloatToInt(f: Float): Int {
        // Handle NaN case
        if (f.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        // Math.round on a Float returns an Int and saturates, so infinity gives Int.MAX_VALUE;
        // without the check NaN would give 0.
        return Math.round(f)
    }

    fun roundDoubleToLong(d: Double): Long {
        // Handle NaN case
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }

        return Math.round(d)
    }

    /**
     * Example: 5_000_000_000 gives Int.MAX_VALUE, and 42 stays 42.
     */
    fun clampLongToInt(value: Long): Int {
       return if (value > Int.MAX_VALUE) Int.MAX_VALUE
        else if (value < Int.MIN_VALUE) Int.MIN_VALUE
        else value.toInt()
    }

    /**
     * Sets whether the layout of a [ViewGroup] should be suppressed or not.
     *
     * Below API 29 the call is only attempted until it has once failed with [NoSuchMethodError].
     *
     * @param suppress If true, layout of the [ViewGroup] is suppressed.
     */
    fun setLayoutSuppressed(viewGroup: ViewGroup, suppress: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress)
        } else if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress)
            } catch (e: NoSuchMethodError) {
                // The flag is object-wide, so one failure stops the call for every ViewGroup.
                suppressLayoutSupported = false
            }
        }
    }

    /**
     * Walks the semantics tree under node and passes each qualifying node to callback with depth +
     * 1, rounded bounds and coordinator. A qualifying node's subtree is searched by a nested call
     * rather than this loop, so depth counts qualifying ancestors.
     */
    fun collectScrollCaptureItems(
        node: androidx.compose.ui.semantics.n_2,
        depth: Int,
        callback: CallbackHolder
    ) {
        val queue = androidx.compose.runtime.collection.d_2(arrayOfNulls<androidx.compose.ui.semantics.n_2>(16))
        queue.e(queue.c, node.g(false, false, false))

        while (queue.m()) {
            val current = queue.o(queue.c - 1)

            if (current.c()?.P0() == true) {
                continue
            }

            val config = current.d
            if (config.a.containsKey(p_2.n) || config.a.containsKey(p_2.j)) {
                continue
            }

            val coordinator = current.c()
            // Checks.fail runs first, then the throw aborts the whole walk.
            if (coordinator == null) {
                Checks.fail("Expected semantics node to have a coordinator.")
                throw NullPointerException()
            }
            val bounds = r_2.g(coordinator)

            val intersectRect = RectRounding.toIntRect(bounds)
            // A node whose rounded bounds have zero width or height is dropped along with its
            // children; left 0 and right 0 is an example.
            val hasSize = (intersectRect.left < intersectRect.right &&
                    intersectRect.top < intersectRect.bottom)
            if (hasSize) {
                val scrollAxisRange = androidx.compose.ui.semantics.k_2.c(
                    config,
                    androidx.compose.ui.semantics.i_2.e
                ) as ItemClickListener?
                val verticalScrollAxis = androidx.compose.ui.semantics.k_2.c(
                    config,
                    p_2.q
                ) as androidx.compose.ui.semantics.h_2?

                if (scrollAxisRange != null &&
                    verticalScrollAxis != null &&
                    ((verticalScrollAxis.b as ActionFunction).invoke() as Number).toFloat() > 0f
                ) {
                    // Reached only when both looked-up values are non-null and the number returned
                    // by verticalScrollAxis.b exceeds 0.
                    callback(androidx.compose.ui.scrollcapture.e_2(current, depth + 1, intersectRect, coordinator))
                    collectScrollCaptureItems(current, depth + 1, callback)
                    continue
                }

                // A node that does not qualify puts its children back into the loop at the same
                // depth.
                queue.e(queue.c, current.g(false, false, false))
            }
        }
    }
}
