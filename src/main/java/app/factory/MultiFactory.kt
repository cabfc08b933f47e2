/*
 * Gathers many small, unrelated factory and callback implementations behind one class, and its
 * integer type decides what get() builds. Type 28, which the binding constructor sets, yields the
 * remote-config manager, and any other value yields a page-change listener on a new single-thread
 * executor. The class also supplies seek-point and read stubs, a preference summary, typeface
 * selection, an Int property delegate stored in AppPreferences under the property's name, and two
 * lazily looked-up Facebook SDK objects. The companion's deleteSpansAround removes SpanMarker
 * spans near a collapsed cursor, widening the range to whole spans and whole code points, inside
 * one batch edit.
 */
package app.factory

import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.y_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R
import androidx.preference.e_2
import app.util.OnPageChangeListener
import broadcast.BroadcastHub
import checks.NullChecks
import clock.CurrentTimeSource
import com.bumptech.glide.load.engine.k_2
import com.facebook.internal.n0_2
import com.facebook.t_2
import com.google.common.base.q_2
import com.google.firebase.crashlytics.internal.settings.c_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.tormevia.nmg.utils.AppPreferences
import delegates.PropertyDelegate
import editing.EditBatcher
import input.DataInput
import input.FixedSeekPoints
import input.SeekPoints
import java.lang.reflect.Constructor
import java.util.Arrays
import java.util.concurrent.Executors
import kotlin.reflect.KProperty
import legacyinput.LegacyDataInput
import legacyinput.LegacyFixedSeekPoints
import legacyinput.LegacySeekPoints
import onboarding.OnBoardingBinding
import org.json.JSONObject
import seek.Seeker
import seeklegacy.LegacySeeker
import spans.SpanMarker

class MultiFactory(val type: Int) : Seeker, y_2, e_2, LegacySeeker, coil.network.d_2, q_2,
    c_2, PropertyDelegate, com.google.android.datatransport.runtime.dagger.internal.b_2 {

    /**
     * Any instance built from an OnBoardingBinding gets type 28, so its get() returns the
     * RemoteConfigManager.
     */
    constructor(binding: OnBoardingBinding) : this(28)

    /**
     * The result depends only on the clock reading made in createCrashlyticsSettings, and each
     * call returns a new object.
     */
    override fun a(
        currentTime: CurrentTimeSource,
        o: JSONObject
    ): com.google.firebase.crashlytics.internal.settings.a_2 { return createCrashlyticsSettings(currentTime) }

    override fun apply(o: Any): Any {
        // Answers whether the constructor takes a String anywhere in its parameter list; o must be
        // a Constructor or the cast throws ClassCastException, and the Boolean comes back boxed as
        // Any.
        return Arrays.asList(*(o as Constructor<*>).parameterTypes).contains(String::class.java)
    }

    override fun createSeekPoints(): SeekPoints { return FixedSeekPoints(Long.MIN_VALUE + 1) }

    override fun createLegacySeekPoints(): LegacySeekPoints { return LegacyFixedSeekPoints(Long.MIN_VALUE + 1) }

    override fun d(preference: Preference): CharSequence? {
        // The cast runs first, so any Preference that is not a ListPreference throws
        // ClassCastException before a summary is chosen.
        preference as ListPreference
        if(TextUtils.isEmpty(null)) {
            // The summary is the preference library's not_set string resource.
            return preference.a.getString(R.string.not_set)
        }

        return null
    }

    override fun e(): Boolean { return true }

    /**
     * Each call fetches or builds anew: type 28 returns RemoteConfigManager.getInstance() after
     * NullChecks.requireProvided rejects a null, and any other type creates a new
     * OnPageChangeListener, so each such call creates a separate single-thread executor.
     */
    override fun get(): Any? {
        return when(type) {
            28 -> {
                val instance = RemoteConfigManager.getInstance()
                NullChecks.requireProvided(instance, "Cannot return null from a non-@Nullable @Provides method")
                instance
            }
            else -> {
                OnPageChangeListener(Executors.newSingleThreadExecutor(), 0)
            }
        }
    }

    override fun startSeek(value: Long) {
        val kind = type
    }

    /**
     * Maps a style and a weight to one of Android's default typefaces. When r_2.a(style, 0) holds
     * and the weight equals v_2.g, it returns Typeface.DEFAULT. Otherwise w becomes 1 if
     * fontWeight.a(v_2.d) is non-negative, and w together with r_2.a(style, 1) picks BOLD_ITALIC,
     * BOLD, ITALIC or NORMAL for Typeface.defaultFromStyle. For example, w = 1 with r_2.a(style,
     * 1) false gives BOLD.
     */
    override fun g(
        style: Int,
        fontWeight: v_2,
    ): Typeface { return if (r_2.a(style, 0) && fontWeight == v_2.g) {
        Typeface.DEFAULT
    } else {
        val w: Int
        if (fontWeight.a(v_2.d) >= 0) {
            w = 1
        } else {
            w = 0
        }
        val i: Int
        val italic = r_2.a(style, 1)
        if (italic && w != 0) {
            i = Typeface.BOLD_ITALIC
        } else {
            if (w != 0) {
                i = Typeface.BOLD
            } else {
                if (italic) {
                    i = Typeface.ITALIC
                } else {
                    i = Typeface.NORMAL
                }
            }
        }
        Typeface.defaultFromStyle(i)
    } }

    /**
     * Reports -1 for every input without reading from it.
     */
    override fun read(value: DataInput): Long { return -1L }

    override fun shutdown() {
        return
    }

    override fun read(value: LegacyDataInput): Long { return -1L }

    /**
     * Delegate read: looks up an int stored under the Kotlin property's name, with 0 when it is
     * absent; thisRef must be an AppPreferences or the cast throws ClassCastException.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return (thisRef as AppPreferences).preferences.getInt(property.name, 0)
    }
    /**
     * Delegate write: value is accepted as Any but must be a Number, and toInt truncates it, so
     * 2.9 is stored as 2; the edit is finished with apply().
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        (thisRef as AppPreferences).preferences.edit().putInt(property.name, (value as Number).toInt()).apply()
    }

    /**
     * Locks on this MultiFactory. When x_2.b(t_2.b()) yields null it returns
     * com.facebook.internal.k_2.d.l(), otherwise it returns that result's g field.
     */
    @Synchronized
    fun currentAppSettings(): com.facebook.internal.k_2? {
        val settings = com.facebook.internal.x_2.b(t_2.b()) ?: return com.facebook.internal.k_2.d.l()
        return settings.g
    }

    /**
     * Double-checked lazy creation of the shared f_2.g_2 value. The unlocked read returns it once
     * it is set, and the second null check inside synchronized(this) stops a thread that waited
     * for the lock from building another one after the first thread stored its result.
     */
    fun getOrCreateInstance(): com.facebook.f_2 {
        return com.facebook.f_2.g_2 ?: synchronized(this) {
            com.facebook.f_2.g_2 ?: com.facebook.f_2(BroadcastHub.getInstance(t_2.a()), androidx.profileinstaller.b_2(8)).also {
                com.facebook.f_2.g_2 = it
            }
        }
    }

    private fun skipSeek(position: Long) {}

    private fun skipLegacySeek(position: Long) {}

    companion object {
        @JvmField
        var primaryInstance: MultiFactory? = null
        @JvmField
        var secondaryInstance: MultiFactory? = null

        /**
         * Builds settings from constants alone: the first argument is the wall-clock time plus
         * 3,600,000 ms (one hour later), followed by a new n0_2(8), a k_2 flag triple, 10.0, 1.2
         * and 60. Each call reads the clock, so two calls get different first values.
         */
        @JvmStatic
        fun createCrashlyticsSettings(info: CurrentTimeSource): com.google.firebase.crashlytics.internal.settings.a_2 {
            val n: n0_2 = n0_2(8)
            val s: Int = 10
            val settings: com.google.firebase.crashlytics.internal.settings.a_2 = com.google.firebase.crashlytics.internal.settings.a_2(
                System.currentTimeMillis() + 3600000,
                n,
                k_2(true, false, false),
                s.toDouble(),
                1.2,
                60
            )
            return settings
        }

        @JvmStatic
        fun defaultColorValue(): Long { return x_2.b }

        /**
         * Deletes SpanMarker spans near a collapsed cursor and reports whether anything was
         * removed. It returns false when editable is null, either count is negative, there is no
         * selection or the selection covers text. The search range is before units left and after
         * units right of the cursor: code points when wholeChars is set, plain chars clamped to
         * the text otherwise. Each SpanMarker overlapping that range widens it to cover the whole
         * span, and the widened range is then deleted. With no SpanMarker in range nothing is
         * deleted and the result is false.
         */
        @JvmStatic
        fun deleteSpansAround(
            batcher: EditBatcher,
            editable: Editable?,
            before: Int,
            after: Int,
            wholeChars: Boolean
        ): Boolean {
            if (editable == null) {
                return false
            }
            if (before < 0 || after < 0) {
                return false
            }
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1) {
                return false
            }
            if (start != end) {
                return false
            }
            if (wholeChars) {
                // Step back over [before] code points; -1 on a broken surrogate pair.
                var remaining = Math.max(before, 0)
                val lengthBefore = editable.length
                // Example: in "a" followed by an emoji (chars a, high, low at 0..2) with the
                // cursor at 3 and before = 1, index 2 is a low surrogate so awaitingHigh is set,
                // then index 1 is its high half, so remaining drops to 0 and the result is 1,
                // covering the whole emoji.
                start = run findStart@{
                    // A cursor outside 0..length yields -1, which later makes the method return
                    // false.
                    if (start >= 0 && lengthBefore >= start && remaining >= 0) {
                        var index = start
                        var awaitingHigh = false
                        while (true) {
                            if (remaining == 0) {
                                return@findStart index
                            }
                            if (--index < 0) {
                                // Running out of text before the count is used up is not an error:
                                // the search stops at 0, unless the last char read was a low
                                // surrogate still waiting for its high half.
                                return@findStart if (awaitingHigh) -1 else 0
                            }
                            val c = editable[index]
                            if (awaitingHigh) {
                                if (!Character.isHighSurrogate(c)) {
                                    return@findStart -1
                                }
                                remaining--
                                awaitingHigh = false
                            } else if (!Character.isSurrogate(c)) {
                                remaining--
                            } else {
                                if (Character.isHighSurrogate(c)) {
                                    return@findStart -1
                                }
                                awaitingHigh = true
                            }
                        }
                    }
                    -1
                }
                // Step forward over [after] code points; -1 on a broken surrogate pair.
                var remainingAfter = Math.max(after, 0)
                val lengthAfter = editable.length
                // Example: in the same text with the cursor at 1 and after = 1, index 1 is a high
                // surrogate, so index moves to 2 while awaiting its low half, which completes the
                // code point and gives 3.
                end = run findEnd@{
                    if (end >= 0 && lengthAfter >= end && remainingAfter >= 0) {
                        var index = end
                        var awaitingLow = false
                        while (true) {
                            if (remainingAfter == 0) {
                                return@findEnd index
                            }
                            if (index >= lengthAfter) {
                                // Reaching the end clamps to the length, unless a high surrogate
                                // is still waiting for its low half.
                                return@findEnd if (awaitingLow) -1 else lengthAfter
                            }
                            val c = editable[index]
                            if (awaitingLow) {
                                if (!Character.isLowSurrogate(c)) {
                                    return@findEnd -1
                                }
                                remainingAfter--
                                index++
                                awaitingLow = false
                            } else if (!Character.isSurrogate(c)) {
                                remainingAfter--
                                index++
                            } else {
                                if (Character.isLowSurrogate(c)) {
                                    return@findEnd -1
                                }
                                index++
                                awaitingLow = true
                            }
                        }
                    }
                    -1
                }
                if (start == -1 || end == -1) {
                    return false
                }

            } else {
                // Char mode only clamps: cursor 2 with before = 5 starts at 0, and end never
                // passes the length.
                start = Math.max(start - before, 0)
                end = Math.min(end + after, editable.length)
            }
            // getSpans returns spans overlapping start..end, so a SpanMarker that only partly
            // overlaps the range still counts.
            val spans: Array<SpanMarker>? = editable.getSpans(start, end, SpanMarker::class.java)
            if (spans != null && spans.size > 0) {
                val n = spans.size
                for (i in 0 until n) {
                    val span: SpanMarker = spans[i]
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // Widening: range 3..5 with a span at 1..4 becomes 1..5, so each found span is
                    // removed entirely.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                // Clamped again so the delete bounds stay within 0..length even if a span reports
                // an offset outside the text.
                val from = Math.max(start, 0)
                val to = Math.min(end, editable.length)

                // The delete sits between beginBatchEdit and endBatchEdit, so the removal goes
                // through batcher as one grouped edit.
                batcher.beginBatchEdit()
                editable.delete(from, to)
                batcher.endBatchEdit()

                return true
            }
            return false
        }
    }
}
