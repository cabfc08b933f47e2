/*
 * Gathers unrelated helpers around an abstract metadata decoder, whose decode checks the buffer's
 * layout and then hands it to a subclass's decodeBody. The reflection helpers loadClassSafely,
 * findDeclaredMethod, findMethod and invokeMethod share one pattern: they return null at once
 * while CrashShieldHandler reports this class as crashing, turn the expected lookup failure into
 * null, and report any other Throwable to the handler before returning null. Other helpers adjust
 * typeface weight, do small geometry and float packing, and act on a single coroutine context
 * element. The rest resolve redirects over OkHttp, build IME extracted text and emit two Compose
 * UI pieces.
 */
package app.shared.util

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.x1
import androidx.compose.foundation.text.input.internal.e1_2
import androidx.compose.material.a1_2
import androidx.compose.material.g0_2
import androidx.compose.material.p0_2
import androidx.compose.material.q0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.text.j0
import checks.Preconditions
import com.google.android.exoplayer2.metadata.Metadata
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.quatavia.mobile.design.widgets.chip.ChipActionRunnable
import com.quatavia.mobile.design.widgets.inapppopupnotification.InAppPopUpNotificationComposable
import com.quatavia.mobile.design.widgets.reel.ReelActionLambda
import com.tormevia.nmg.activity.TagListItemHandler
import com.tormevia.nmg.activity.webview.ComposableWrapper
import com.tormevia.nmg.activity.webview.RedirectTracker
import crashshield.CrashShieldHandler
import decoder.MetadataBuffer
import geometry.FloatPair
import io.reactivex.exceptions.ProtocolViolationException
import math.ScaleMath
import okhttp3.b0_2
import okhttp3.c0_2
import shape.CornerSize
import shape.RoundedShape
import shape.ShapeDefaults
import app.theme.AppColors
import app.theme.LocalColorsHolder
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses supply only decodeBody. Callers go through decode, which does the shared checks
 * first.
 */
abstract class SharedHelpers {

    fun decode(simpleMetadata: MetadataBuffer): Metadata? {
        // A buffer without data fails here with a NullPointerException. The precondition then
        // needs position 0, a backing array and array offset 0, so that the array indices and the
        // buffer indices are the same.
        val buffer = simpleMetadata.data!!
        Preconditions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        // When the top-bit flag (Int.MIN_VALUE) is set, the result is null and decodeBody is never
        // called.
        return if (simpleMetadata.hasFlag(Int.MIN_VALUE)) null else this.decodeBody(simpleMetadata, buffer)
    }

    /**
     * Called only after decode's checks have passed, so byteBuffer is array-backed and starts at
     * position 0 with offset 0.
     */
    abstract fun decodeBody(inputBuffer: MetadataBuffer, byteBuffer: ByteBuffer): Metadata?

    companion object {
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // A new typeface is built only on API 31 and above, when the adjustment is defined
            // (Int.MAX_VALUE is the platform's undefined value), is non-zero and the typeface is
            // non-null. Null means no change is needed. Example: weight 400 with adjustment 300
            // gives 700, while 900 with 300 gives 1200, which is clamped to 1000.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null) {
                Typeface.create(typeface, (typeface.weight + configuration.fontWeightAdjustment).coerceIn(1, 1000),
                    typeface.isItalic)
            } else {
                null
            }
        }

        @JvmStatic
        fun unitScale(): FloatPair {
            // Identity scale: factor 1 on both axes.
            return FloatPair(1.0f, 1.0f)
        }

        // Largest distance from (f, f2) to a corner of the rectangle spanning (0, 0) to (f3, f4).
        @JvmStatic
        fun maxCornerDistance(f: Float, f2: Float, f3: Float, f4: Float): Float {
            // Distances to the corners in the order (0,0), (f3,0), (f3,f4), (0,f4), each computed
            // with hypot in double and then narrowed to float.
            var sqrt = Math.hypot((0.0f - f).toDouble(), (0.0f - f2).toDouble()).toFloat()
            val sqrt2 = Math.hypot((f3 - f).toDouble(), (0.0f - f2).toDouble()).toFloat()
            val sqrt3 = Math.hypot((f3 - f).toDouble(), (f4 - f2).toDouble()).toFloat()
            val sqrt4 = Math.hypot((0.0f - f).toDouble(), (f4 - f2).toDouble()).toFloat()
            // A corner wins only if it is strictly greater than every later candidate. Example:
            // the point (1,1) in a 4×3 rectangle gives 1.41, 3.16, 3.61 and 2.24. The first and
            // second corners lose, and 3.61 is returned. On ties a later corner is chosen, which
            // has the same value.
            if (!(sqrt > sqrt2) || !(sqrt > sqrt3) || !(sqrt > sqrt4)) {
                sqrt = if (!(sqrt2 > sqrt3) || !(sqrt2 > sqrt4)) {
                    if (sqrt3 > sqrt4) sqrt3 else sqrt4
                } else {
                    sqrt2
                }
            }
            return sqrt
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        @JvmStatic
        fun loadClassSafely(className: String?): Class<*>? {
            // While the handler flags this class, no lookup is tried at all.
            if (CrashShieldHandler.isCrashing(SharedHelpers::class.java)) {
                return null
            } else {
                return try {
                    // A null className makes Class.forName throw NullPointerException, which lands
                    // in the Throwable branch and is reported.
                    Class.forName(className)
                } catch (_: ClassNotFoundException) {
                    // A missing class is an expected outcome. It yields null without a report.
                    null
                } catch (th: Throwable) {
                    // Any other failure, such as an error while the class initialises, is reported
                    // and then swallowed.
                    CrashShieldHandler.handleThrowable(SharedHelpers::class.java, th)
                    null
                }
            }
        }

        @JvmStatic
        fun findDeclaredMethod(c: Class<*>?, methodName: String?, vararg args: Class<*>?): Method? {
            if (CrashShieldHandler.isCrashing(SharedHelpers::class.java)) {
                return null
            } else {
                return try {
                    // getDeclaredMethod finds methods of any visibility declared on c itself but
                    // not inherited ones. A null c throws NullPointerException, which is reported
                    // by the Throwable branch.
                    c!!.getDeclaredMethod(methodName, *args)
                } catch (_: NoSuchMethodException) {
                    null
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(SharedHelpers::class.java, th)
                    null
                }
            }
        }

        @JvmStatic
        fun Modifier.modifyIf(enabled: Boolean, modifier: Modifier.() -> Modifier): Modifier {
            // The lambda is applied to the empty Modifier, not to this, and the result is chained
            // with then. Example: modifyIf(true) { padding(8.dp) } gives
            // this.then(Modifier.padding(8.dp)), and modifyIf(false) returns this unchanged.
            return if (enabled) this.then(modifier(Modifier)) else this
        }

        // Packs the raw bits of two floats into the high and low 32 bits of a Long.
        @JvmStatic
        fun packFloatPair(f10: Float, f11: Float): Long {
            // The low half is masked because toLong sign-extends. Without the mask, a negative
            // float such as -1f (top bit set) would fill the high 32 bits with ones. Example:
            // packFloatPair(1f, 2f) gives 0x3F800000_40000000.
            return (java.lang.Float.floatToRawIntBits(f10).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(f11).toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun foldContext(element: CoroutineContext.Element?, initial: Any?, operation: (Any?, CoroutineContext.Element?) -> Any?): Any? {
            // Folding a context that holds one element calls operation exactly once, with initial
            // and that element.
            return operation.invoke(initial, element)
        }

        @JvmStatic
        fun getContextElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // The element is returned only for its own key. Any other key yields null.
            if (element.key != key) {
                return null
            }
            return element
        }

        @JvmStatic
        fun findMethod(c: Class<*>?, methodName: String?, vararg args: Class<*>?): Method? {
            if (CrashShieldHandler.isCrashing(SharedHelpers::class.java)) {
                return null
            } else {
                return try {
                    // Unlike findDeclaredMethod, getMethod finds only public methods, but it
                    // includes inherited ones.
                    c!!.getMethod(methodName, *args)
                } catch (_: NoSuchMethodException) {
                    null
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(SharedHelpers::class.java, th)
                    null
                }
            }
        }

        @JvmStatic
        fun minusContextKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            // Removing the element's own key leaves an empty context. Any other key leaves the
            // element unchanged.
            return if (element.key != key) element else EmptyCoroutineContext
        }

        @JvmStatic
        fun invokeMethod(clazz: Class<*>, o: Any?, method: Method, vararg args: Any?): Any? {
            if (CrashShieldHandler.isCrashing(SharedHelpers::class.java)) {
                return null
            } else {
                return try {
                    // A non-null receiver that is not an instance of clazz throws
                    // ClassCastException, which is reported. A null receiver is passed through for
                    // static methods.
                    val obj = if (o != null) clazz.cast(o) else o
                    try {
                        // Access failures and exceptions thrown by the invoked method both give
                        // null without a report. A null result therefore cannot be told apart from
                        // a method that returned null.
                        method.invoke(obj, *args)
                    } catch (_: IllegalAccessException) {
                        null
                    } catch (_: InvocationTargetException) {
                        null
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(SharedHelpers::class.java, th)
                    null
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun plusContextElement(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
            // Adding to the empty context returns the element itself, with no fold needed.
            if (context === EmptyCoroutineContext) {
                return element
            } else {
                // Merges each element of the context into the accumulated context.
                return context.fold(
                    element as CoroutineContext,
                    com.google.maps.android.compose.b_2(27) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
                )
            }
        }

        @JvmStatic
        fun logOmidError(str: String?, th: Exception?) {
            // Logs at error level under the OMIDLIB tag, including the exception's stack trace
            // when one is given.
            Log.e("OMIDLIB", str, th)
        }

        @JvmStatic
        fun resolveRedirectUrl(initialUrl: String): String {
            // The tracker is registered with the client builder before the client is built, and
            // its redirectUrls list is read after the request has run.
            var redirectTracker = RedirectTracker()
            val newBuilder = b0_2()
            newBuilder.h = false
            newBuilder.c.add(redirectTracker)
            val OkHttpClient = c0_2(newBuilder)
            val build = androidx.constraintlayout.motion.widget.g0_2(10)
            build.Q(initialUrl)
            val build2 = build.t()
            try {
                // The request runs synchronously through the Firebase Performance wrapper, and the
                // response is closed at once because its body is not used. Any IOException returns
                // the input URL unchanged.
                FirebasePerfOkHttpClient.execute(OkHttpClient.a(build2)).close()
            } catch (e: IOException) {
                e.printStackTrace()
                return initialUrl
            };
            val arrayList = redirectTracker.redirectUrls as ArrayList<*>
            try {
                System.out.println("RedirectTracker：" + arrayList)
                // If the value taken from the tracked list is null, the original URL is returned.
                return kotlin.collections.q_2.h0(arrayList) as String? ?: initialUrl
            } catch (e: IOException) {
                e.printStackTrace()
                return initialUrl
            };
        }

        @JvmStatic
        fun toExtractedText(value: androidx.compose.ui.text.input.c0_2): ExtractedText {
            val plainText = value.a.a
            var extractedText = ExtractedText()
            extractedText.text = plainText
            extractedText.startOffset = 0
            // startOffset 0 together with partialStartOffset -1 reports the whole text rather than
            // a changed range, so partialEndOffset is simply the full length.
            extractedText.partialEndOffset = plainText.length
            extractedText.partialStartOffset = -1
            val j = value.b
            // The selection start and end are both read from the single packed range value j.
            extractedText.selectionStart = j0.f(j)
            extractedText.selectionEnd = j0.e(j)
            // Single-line flag when the text has no line break.
            extractedText.flags = if (!kotlin.text.q_2.F(value.a.a, '\n')) 1 else 0
            return extractedText
        }

        @JvmStatic
        fun throwAlreadySubscribed(c: Class<*>) {
            val str = c.name
            // The error is handed to reportError rather than thrown, so the caller keeps running
            // after the report. The message names the class twice.
            ScaleMath.reportError(ProtocolViolationException(e1_2.F("It is not allowed to subscribe with a(n) ", str, " multiple times. Please create a fresh instance of ", str, " and subscribe that to the target source instead.")))
        }

        @JvmStatic
        fun showNotificationList(
            list: List<*>,
            modifier: Modifier,
            content: (Any?) -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val composer = composer as androidx.compose.runtime.p_2
            composer.U(-37414184)
            // Each parameter has a 3-bit slot in changed: 6 for list, 0x30 for modifier and 0x180
            // for content. When a slot is zero, one of two values is set per parameter (4 or 2, 32
            // or 16, 256 or 128), depending on the composer check.
            var dirty = if ((changed and 6) == 0) {
                changed or
                        if (composer.h(list)) {
                            4
                        } else {
                            2
                        }
            } else changed

            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.f(modifier)) {
                    32
                } else {
                    16
                }
            }

            if ((changed and 0x180) == 0) {
                dirty = dirty or
                        if (composer.h(content)) {
                            256
                        } else {
                            128
                        }
            }

            // 146 equals 2 + 16 + 128, so every parameter slot holds its lower value and the
            // lowest bit is clear. The body is skipped only when, in addition, the composer check
            // allows it.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                val shape = androidx.compose.foundation.layout.j_2.g(6)
                val combinableContent = androidx.compose.runtime.internal.b_2.e(-1345529539, TagListItemHandler(4, list, content), composer)
                // Shifting dirty right by 3 and masking with 0xe moves the modifier's slot into
                // the first slot of the callee, where modifier is passed as the first argument.
                o0_2.a(modifier, shape, null, 0, 0, null, combinableContent, composer, (dirty shr 3 and 0xe) or 0x180030, 60)
            }

            // When non-null, the scope gets an object built from the same arguments and the
            // original changed value, so this call can be repeated later.
            val r = composer.r()
            if (r != null) {
                r.d = InAppPopUpNotificationComposable(list, modifier, content, changed, 7)
                return
            }
            return
        }

        @JvmStatic
        fun showChip(
            text: String,
            callback: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val composer = composer as androidx.compose.runtime.p_2
            composer.U(454117395)
            // Same slot scheme as showNotificationList, but with two parameters: text in the 6
            // slot and callback in the 0x30 slot.
            var dirty = if ((changed and 6) == 0) {
                changed or
                        if (composer.f(text)) {
                            4
                        } else {
                            2
                        }
            } else changed

            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(callback)) {
                    32
                } else {
                    16
                }
            }

            // 18 equals 2 + 16, meaning both slots hold their lower value.
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                val empty = androidx.compose.runtime.k_2.a
                val f = 0f
                val n1 = androidx.compose.foundation.layout.n1_2(f, f, f, f)
                val fillMaxSize = x1.a(Modifier, 1f, 1f)
                val composer3 = LocalColorsHolder.LocalColors

                val composer2 = composer
                val appColors = composer.k(composer3) as AppColors
                val copy = appColors.accentColor()
                val forestSpacingM = androidx.compose.foundation.f_2.a(copy, 1f)
                val materialTheme = ShapeDefaults.defaultShape
                val cornerSize = CornerSize(50)
                // The same CornerSize(50) is used for all four corners.
                val shape = RoundedShape(cornerSize, cornerSize, cornerSize, cornerSize)
                val chipPadding = g0_2.a

                val appColors2 = composer2.k(composer3) as AppColors
                val copy2 = appColors2.accentColor()
                val materialTheme2 = q0_2.a
                val primaryColor = (composer2.k(materialTheme2) as p0_2).f()
                val adornmentPrimaryTextColor = (composer2.k(materialTheme2) as p0_2).c()
                val materialTheme3 = z0_2.a
                val contentColor = (composer2.k(materialTheme3) as x_2).a
                if ((composer2.k(materialTheme2) as p0_2).g()) {
                    h0_2.v(contentColor)
                } else {
                    h0_2.v(contentColor)
                }
                val onSurfaceColor =
                    x_2.b(adornmentPrimaryTextColor, 0.38f)
                val chipColors = a1_2(
                    primaryColor,
                    copy2,
                    primaryColor,
                    onSurfaceColor
                )
                var onClick = composer2.H()
                // A new ChipActionRunnable around callback is made when the callback slot is 32 or
                // when the value read back is the empty marker. It is then handed to the composer,
                // so the same wrapper is reused while the callback stays the same.
                if ((dirty and 0x70) == 32 || onClick === empty) {
                    onClick = ChipActionRunnable(callback, 10)
                    composer2.c0(onClick)
                }
                val combinableContent = androidx.compose.runtime.internal.b_2.e(91789665, ReelActionLambda(text, 6), composer2)
                androidx.compose.material.f_2.b(onClick as () -> Unit, fillMaxSize, true, null, null, shape, forestSpacingM, chipColors, n1, combinableContent, composer2, 905969712, 0)
            }

            val r = composer.r()
            if (r != null) {
                // As in showNotificationList, the scope keeps the arguments and the original
                // changed value for a later call.
                val functions103 = ComposableWrapper(text, callback, changed, 1)
                r.d = functions103
            }
        }

    }
}
