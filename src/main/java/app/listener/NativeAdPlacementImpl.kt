/*
 * Gives one placementId string several roles. It is the separator when joining parts into a
 * StringBuilder, the default value in a property-delegate getValue/setValue pair, and the name
 * logged for an ad request. It also holds the codec string built by parseCodecString. An ad
 * request logs, posts a task to the main looper and returns a fresh random UUID.
 */
package app.listener

import android.os.Handler
import android.os.Looper
import com.tormevia.nmg.utils.AppPreferences
import parsing.ByteArrayReader
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.utils.logger.MelsadexLog
import java.io.IOException
import java.util.Objects
import java.util.UUID
import kotlin.reflect.KProperty

open class NativeAdPlacementImpl : NativeAdPlacement {
    @JvmField
    var placementId: String? = null

    constructor()

    constructor(placementId: String?, flag: Boolean) {
        this.placementId = placementId
    }

    constructor(placementId: String) {
        this.placementId = placementId
    }

    // Appends the parts, separated by placementId
    open fun appendTo(builder: StringBuilder, parts: Iterator<*>) {
        try {
            // An empty iterator leaves builder untouched. Parts a, b, c with placementId "," give
            // a,b,c. A null placementId is appended as the text null, and a null part throws
            // NullPointerException in toCharSequence.
            if (parts.hasNext()) {
                builder.append(toCharSequence(parts.next()))
                while (parts.hasNext()) {
                    builder.append(placementId as CharSequence?)
                    builder.append(toCharSequence(parts.next()))
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    open fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val preferences = thisRef as AppPreferences
        // The key is the Kotlin property name, and placementId is the default when the key is
        // absent. thisRef must be an AppPreferences, or the cast throws.
        return preferences.preferences.getString(property.name, placementId)
    }

    open fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val preferences = thisRef as AppPreferences
        // A non-String value fails the cast, and null is passed through to putString.
        preferences.preferences.edit().putString(property.name, value as String?).apply()
    }

    open fun toCharSequence(part: Any?): CharSequence {
        Objects.requireNonNull(part)
        return if (part is CharSequence) part else part.toString()
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener
    ): UUID {
        return requestAd(adRequestSettings, nativeAdListener, null)
    }

    override fun requestAd(
        adRequestSettings: AdRequestSettings,
        nativeAdListener: NativeAdListener,
        unit: tv.melsadex.sdk.g?
    ): UUID {
        // The id is returned at once and is not given to the task posted below. That task runs
        // later on the main thread.
        val requestUid = UUID.randomUUID()
        val message = "nativePlacement-" + (placementId ?: "disabled")
        MelsadexLog.d("AdPlacement", message)
        Handler(Looper.getMainLooper()).post(tv.melsadex.sdk.loader.nativePlacement.a_2(0, nativeAdListener, message))
        return requestUid
    }

    companion object {
        // Builds a codec string such as "dvhe.05.06" from the profile and level bits
        @JvmStatic
        fun parseCodecString(reader: ByteArrayReader): NativeAdPlacementImpl? {
            reader.skipBytes(2)
            val firstByte = reader.readUnsignedByte()
            val profile = firstByte shr 1
            // The level takes five bits from the second byte, with the low bit of the first byte
            // as bit 5, giving 0 to 63. Example: bytes 0x0A and 0x30 give profile 5 and level 6. A
            // level of 12 is written as .12, without the 0 padding.
            val level = ((reader.readUnsignedByte() shr 3) and 0x1f) or ((firstByte and 1) shl 5)
            val prefix: String
            // Profiles 4, 5 and 7 map to dvhe, 8 maps to hev1 and 9 maps to avc3. Any other
            // profile returns null.
            if (profile != 4 && profile != 5 && profile != 7) {
                if (profile == 8) {
                    prefix = "hev1"
                } else {
                    if (profile != 9) {
                        return null
                    }
                    prefix = "avc3"
                }
            } else {
                prefix = "dvhe"
            }
            val levelSeparator = if (level < 10) ".0" else "."
            val capacity = prefix.length + 24 + levelSeparator.length
            val codecs = StringBuilder(capacity).append(prefix).append(".0").append(profile)
                .append(levelSeparator).append(level).toString()
            // The codec string becomes the placementId of the returned instance.
            return NativeAdPlacementImpl(codecs, false)
        }
    }

}
