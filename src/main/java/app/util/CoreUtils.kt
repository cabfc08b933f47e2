/*
 * Top-level helpers with no shared state. Some concatenate strings into a StringBuilder, a
 * returned String, or StringSink under a tag, and some fill a HashMap. Others convert between dp,
 * sp and pixels through a DensityScope; at font scales of 1.03 or more the sp paths prefer a
 * nonlinear converter from FontScaleConverterFactory and fall back to linear scaling. The rest
 * call into RepositoryImp, which requires the given MapCampaignApiService to be that class, or
 * wrap timing, validation and logging.
 */
package app.util

import android.graphics.Color
import android.util.Log
import checks.Validation
import com.google.android.exoplayer2.g0_2
import com.google.firebase.perf.util.Timer
import com.tormevia.nmg.net.MapCampaignApiService
import com.tormevia.nmg.net.RepositoryImp
import fontscale.FontScaleConverterFactory
import geometry.PackedOffset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.regex.Matcher
import metrics.MetricBuilder
import offsets.OffsetFactory
import org.prebid.mobile.LogUtil
import output.StringSink
import reporting.MetricReporter
import scale.ScaleMath
import service.ServiceFactory
import app.di.SizeFactory
import tv.melsadex.android.exoplayer2.m0_2
import unit.DensityScope
import unit.DpSize
import unit.TextUnit
import unit.TextUnitType

/**
 * Sends prefix + suffix to StringSink as one string under tag, so ("a", "b", t) sends "ab".
 */
fun concatAndSend(prefix: String, suffix: String, tag: String) {
    StringSink.send(tag, StringBuilder(prefix).append(suffix).toString())
}

fun appendAll(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun putPair(map: HashMap<String, Any?>, key: String, value: Int?, count: Int, key2: String) {
    map.put(key, value)
    map.put(key2, count)
}

/**
 * capacity only sizes the builder's initial buffer; the text comes back unchanged.
 */
fun buildChecked(capacity: Int, text: String, message: String): String {
    val result: String? = StringBuilder(capacity)
        .append(text)
        .toString()
    return result ?: throw NullPointerException(message)
}

/** Bits 2 and 4 of [mask] replace [id] and [vt] with null. */
suspend fun fetchWithDefaults(
    service: MapCampaignApiService,
    email: String,
    id: String?,
    vt: String?,
    mask: Int,
): Any? =
    (service as RepositoryImp).postVerificationCode(
        email,
        if ((mask and 2) != 0) null else id,
        if ((mask and 4) != 0) null else vt,
        null,
    )

/**
 * Math.round rounds half up, so 2.5 px gives 3; an infinite px result maps to Int.MAX_VALUE
 * instead.
 */
fun dpToPxInt(density: DensityScope, value: Float): Int {
    val px= density.toPx(value)
    return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
}

/**
 * Throws IllegalStateException through error() unless the packed unit's type matches 4294967296L.
 * At fontScale 1.03 or above it uses the converter for that scale when forScale finds one, and
 * otherwise multiplies linearly, so 10 at scale 1.5 without a converter gives 15.
 */
fun spToPx(density: DensityScope, packed: Long): Float =
    if (TextUnitType.isSameType(TextUnit.typeOf(packed), 4294967296L)) {
        val keys = FontScaleConverterFactory.fontScaleKeys

        if (density.fontScale() >= 1.03f) {
            val p = FontScaleConverterFactory.forScale(density.fontScale())

            if (p == null) TextUnit.valueOf(packed) * density.fontScale()
            else p.spToDp(TextUnit.valueOf(packed))

        } else {
            TextUnit.valueOf(packed) * density.fontScale()
        }

    } else {
        error("Only Sp can convert to Px")
    }

/**
 * The packed value 9205357640488583168L passes through unchanged. Any other value has its x and y
 * each converted with density.toDp and is repacked through OffsetFactory.
 */
fun toPixelOffset(density: DensityScope, packed: Long): Long {
    return if (packed != 9205357640488583168L) {
        OffsetFactory.pack((density.toDp(PackedOffset.xOf(packed))), density.toDp(PackedOffset.yOf(packed)))
    } else {
        9205357640488583168L
    }
}

fun spToPxFloat(density: DensityScope, packed: Long): Float {
    // check throws IllegalStateException with the message when the unit type is not 4294967296L;
    // otherwise the value goes to dp first and then to px.
    check(TextUnitType.isSameType(TextUnit.typeOf(packed), 4294967296L)) { "Only Sp can convert to Px" }
    return density.toPx(density.textUnitToDp(packed))
}

/**
 * Same pass-through rule as toPixelOffset, but width and height go through density.toPx and are
 * repacked with SizeFactory.
 */
fun toPixelSize(density: DensityScope, packed: Long): Long {
    return if (packed != 9205357640488583168L) {
        SizeFactory.pack(density.toPx(DpSize.widthOf(packed)), density.toPx(DpSize.heightOf(packed)))
    } else {
        9205357640488583168L
    }
}

/**
 * Inverse of the sp scaling. Below fontScale 1.03 it divides, so 20 dp at scale 0.8 gives 25. At
 * 1.03 or above it uses the scale's converter when forScale returns one, with the same division as
 * fallback. The result is packed with the 4294967296L unit type.
 */
fun dpToSp(density: DensityScope, dp: Float): Long {
    val keys = FontScaleConverterFactory.fontScaleKeys
    return if (density.fontScale() >= 1.03f) {
        ScaleMath.pack(
            4294967296L,
            FontScaleConverterFactory.forScale(density.fontScale())?.dpToSp(dp) ?: (dp / density.fontScale())
        )
    } else {
        ScaleMath.pack(
            4294967296L,
            dp / density.fontScale()
        )
    }
}

/**
 * Casts service to RepositoryImp, so any other implementation throws ClassCastException; the
 * second argument to getUserInfo is always null.
 */
suspend fun readApiSuccessBody(service: MapCampaignApiService, value: String): Any? =
    (service as RepositoryImp).getUserInfo(value, null)


/**
 * Throws NumberFormatException when the group's text is not a number in radix; for example, "ff"
 * parses to 255 in radix 16.
 */
fun parseGroupInt(matcher: Matcher, group: Int, radix: Int): Int =
    matcher.group(group).toInt(radix)

/**
 * Returns a new ClassCastException without a message rather than throwing it; source plays no
 * part.
 */
fun newExoCastError(source: g0_2): ClassCastException =
    ClassCastException()

fun newMelsadexCastError(source: m0_2): ClassCastException =
    ClassCastException()

/**
 * Indexes from the end: offset 1 gives the last element, and an offset of 0 or one above size
 * throws IndexOutOfBoundsException.
 */
fun getFromEnd(offset: Int, list: ArrayList<Any?>): Any? = list[list.size - offset]

/**
 * Appends s before index, so (16, 3, "row") gives "row3".
 */
fun buildIndexed(capacity: Int, index: Int, s: String): String =
    StringBuilder(capacity).append(s).append(index).toString()

fun prefixedString(value: Int, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

fun concatThree(capacity: Int, a: String, b: String): String =
    StringBuilder(capacity).append(a).append(b).toString()

fun concatFour(capacity: Int, a: String, b: String, c: String, d: String): String =
    StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()

fun newBuilderFrom(value: Int, prefix: String, second: String, third: String, fourth: String): StringBuilder =
    StringBuilder(prefix).append(value).append(second).append(third).append(fourth)

fun concatBuilder(a: String, b: String): StringBuilder =
    StringBuilder().append(a).append(b)

fun singleClassMap(type: Class<*>, factory: ServiceFactory?): HashMap<Class<*>, ServiceFactory?> {
    val map = HashMap<Class<*>, ServiceFactory?>()
    map.put(type, factory)
    return map
}

/**
 * Copies before wrapping, so later changes to map do not show in the returned view, and writes to
 * the view throw UnsupportedOperationException.
 */
fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> =
    Collections.unmodifiableMap(HashMap(map))

fun validateAll(a: Int, b: Int, c: Int, d: Int, e: Int) {
    Validation.validateSpan(a)
    Validation.validateSpan(b)
    Validation.validateSpan(c)
    Validation.validateSpan(d)
    Validation.validateSpan(e)
}

/**
 * Color.rgb packs the three components with full alpha into one Int.
 */
fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<String, Any?>, key: String) {
    map.put(key, Color.rgb(r, g, b))
}

fun concatIntAndSend(value: Int, prefix: String, tag: String) {
    StringSink.send(tag, StringBuilder(prefix).append(value).toString())
}

fun putIntPair(value: Int, map: HashMap<String, Any?>, key: String, value2: Int, key2: String) {
    map.put(key, value)
    map.put(key2, value2)
}

/**
 * The duration from timer.c() is stored on sink before pool is reported.
 */
fun recordDuration(timer: Timer, sink: MetricBuilder, pool: MetricBuilder) {
    sink.setDuration(timer.c())
    MetricReporter.report(pool)
}

/**
 * Appends the full stack trace to the caller's builder, which keeps the trace after the call, then
 * passes the whole text to LogUtil.b under tag.
 */
fun logException(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(Log.getStackTraceString(e))
    LogUtil.b(tag, builder.toString())
}

/**
 * For example, ("[", 5, "]") appends "[5]" to builder.
 */
fun appendLongSeq(prefix: String, value: Long, suffix: String, builder: StringBuilder) {
    builder.append(StringBuilder(prefix).append(value).append(suffix).toString())
}
