/*
 * Gathers unrelated helpers as extensions on AppUtils.Companion, so each one is called as
 * AppUtils.name(...). The longest path is computeVisibility. It rejects views that are hidden,
 * detached or whose context lifecycle is not resumed. It then uses collectOverlaps to gather the
 * rectangles where later siblings of the view, and of each ancestor, cover its on-screen
 * rectangle. subtractRect makes those rectangles disjoint, and the uncovered area is turned into a
 * percent. readWavHeader peeks a header from an ExtractorInput and relies on checkContainer to
 * raise ParserException on bad sizes; the remaining helpers format values, read a system property,
 * name error codes and merge per-key value histories.
 */
package app.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.modifier.h_2
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.g0_2
import app.theme.LocalColorsHolder
import app.util2.Assertions
import app.util2.Clamp
import app.util2.TrackSelectionHolder
import callbacks.CallbackHolder
import callbacks.ItemClickListener
import com.facebook.appevents.v_2
import com.facebook.appevents.w_2
import com.facebook.internal.v0
import com.facebook.t_2
import com.google.android.exoplayer2.ParserException
import com.quatavia.mobile.design.widgets.mapcampaign.MultiCaseLambda
import config.Defaults
import crashguard.CrashShieldHandler
import extractor.ExtractorInput
import overlap.OverlapRect
import visibility.VisibilityResult
import wav.ChunkHeader
import wav.WavHeader
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Draws a full-width rule 0.5dp tall, filled with the divider colour from the current
 * LocalColorsHolder palette.
 */
@Composable
fun AppUtils.Companion.Divider() {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(color = LocalColorsHolder.colors.current.divider)
    )

}

/**
 * Puts sizeInfo in the high 32 bits; the low 32 bits are always zero, so 3 becomes 3 shl 32 =
 * 12884901888.
 */
fun AppUtils.Companion.packToLong(sizeInfo: Int): Long {
    Defaults.value
    return (sizeInfo.toLong() shl Int.SIZE_BITS) or (0L and 4294967295L)
}

@Composable
fun AppUtils.Companion.MapCampaignIndicator(
    indicator: ItemClickListener,
    iconIndicator: a_2
) {

    // remember is keyed on both arguments, so a new MultiCaseLambda policy is built only when
    // indicator or iconIndicator changes.
    SubcomposeLayout(measurePolicy = remember(indicator, iconIndicator) {
        MultiCaseLambda(1, indicator, iconIndicator)
    })


}

/**
 * A non-null transform takes over completely and its result is appended as is; otherwise a null
 * value goes through the CharSequence? branch and appends "null".
 */
@Throws(IOException::class)
fun AppUtils.Companion.appendValue(
    stringBuilder: StringBuilder,
    value: Any?,
    transform: CallbackHolder?
) {
    if (transform != null) {
        stringBuilder.append(transform.invoke(value))
        return
    }
    if (value is CharSequence?) {
        stringBuilder.append(value)
    } else if (value is Char) {
        stringBuilder.append(value)
    } else {
        stringBuilder.append(value.toString())
    }


}

/**
 * Returns silently when condition is true and otherwise throws a malformed-container
 * ParserException carrying message and no cause.
 */
@Throws(ParserException::class)
fun AppUtils.Companion.checkContainer(
    message: String,
    condition: Boolean
) {

    if (condition) {
        return
    }
    throw ParserException.createForMalformedContainer(
        message,
        null
    )
}

/**
 * Returns the pieces of newRect not covered by any rect in preRects, as disjoint rects. Example:
 * preRects [(0,0,10,10)], newRect (5,5,15,15) gives intersection (5,5,10,10), a bottom strip
 * (5,10,15,15) and a right strip (10,5,15,10), areas 50 + 25 = 75 = 100 − 25.
 */
fun AppUtils.Companion.subtractRect(preRects: ArrayList<Rect>,newRect: Rect): ArrayList<Rect> {

    val resultList = ArrayList<Rect>()

    // preRects itself is left untouched; the copy drops its head before each recursive call.
    val copyPreList = ArrayList<Rect>(preRects)

    if(preRects.size == 0) {
        resultList.add(newRect)
        return resultList
    }

    val firstRect = preRects[0]
    val newRects = ArrayList<Rect>()

    // When firstRect fully covers newRect, only firstRect is queued, and it is removed again
    // below, so the result is empty.
    if(firstRect.contains(newRect)) {

        newRects.add(firstRect)
    } else {

        var intersectRect = Rect(firstRect)
        if(!intersectRect.intersect(newRect)) {
            intersectRect = Rect()
        }

        // Top and bottom strips span newRect's full width; left and right strips span only the
        // intersection's height, so the four strips never overlap.
        if(intersectRect.width() * intersectRect.height() > 0) {

            newRects.add(firstRect)

            //top
            if(newRect.top != intersectRect.top){
                newRects.add(Rect(newRect.left,newRect.top,newRect.right,intersectRect.top))
            }

            //left
            if(newRect.left != intersectRect.left) {

                newRects.add(Rect(newRect.left,intersectRect.top,intersectRect.left,intersectRect.bottom))
            }

            //bottom
            if(newRect.bottom != intersectRect.bottom) {
                newRects.add(Rect(newRect.left,intersectRect.bottom,newRect.right,newRect.bottom))
            }

            // right
            if(newRect.right != intersectRect.right) {

                newRects.add(Rect(intersectRect.right,intersectRect.top,newRect.right,intersectRect.bottom))
            }

        }

        else {

            // With no overlap the whole newRect goes on to be tested against the remaining rects.
            newRects.add(firstRect)
            newRects.add(newRect)
        }

    }

    copyPreList.removeAt(0)
    // Index 0 is firstRect itself, used only as a placeholder; dropping it leaves just the
    // uncovered pieces to recurse on.
    newRects.removeAt(0)

    for(item in newRects) {

        resultList.addAll(subtractRect(copyPreList,item))
    }

    return resultList

}


/**
 * Walks up from startView. At each level it records where the parent's children after startView,
 * in child order, cover startRect. foundOverlaps is mutated and returned, and the walk stops once
 * the parent is the root view or null.
 */
fun AppUtils.Companion.collectOverlaps(
    startView: View,
    startRect: Rect,
    foundOverlaps: ArrayList<OverlapRect>,
    excludeViews: List<View>
): List<OverlapRect> {

    if(startView.parent == startView.rootView || startView.parent == null) {
        return foundOverlaps
    }

    val overlaps: ArrayList<OverlapRect> = ArrayList()

    if(startView.parent != null && startView.parent is ViewGroup) {
        val parentView = startView.parent as ViewGroup
        val tmpRect = Rect()

        var hitTopView = false
        val count = parentView.childCount
        for(i in 0 until count) {

            val sibling = parentView.getChildAt(i)
            if(startView == sibling){
                hitTopView = true
                continue
            }

            if(excludeViews.contains(sibling)) {
                continue
            }

            // Only children after startView in child order are considered; earlier ones and
            // startView itself are skipped.
            if (!hitTopView) {
                continue
            }

            if(sibling.visibility != View.VISIBLE) {
                continue
            }

            val visible = sibling.getGlobalVisibleRect(tmpRect)
            if(!visible) {
                continue
            }

            // A startRect of zero width or height makes every sibling at every level be skipped.
            if (!(startRect.width() != 0 && startRect.height() != 0)) {
                continue
            }

            var intersectRect = Rect(tmpRect)
            if(!intersectRect.intersect(startRect)) {
                intersectRect = Rect()
            }

            if (!(intersectRect.width() != 0 && intersectRect.height() != 0)) {
                continue
            }

            val overlap = OverlapRect()
            overlap.rect = intersectRect
            sibling.id
            "${sibling.contentDescription}"
            intersectRect.width()*intersectRect.height()*100/(startRect.width() * startRect.height())

            overlaps.add(overlap)
        }

    }

    foundOverlaps.addAll(overlaps)

    // Recurses with the parent as the new startView, but keeps the same startRect so every overlap
    // is measured against the original area.
    return if(startView.parent is View) {
        collectOverlaps(startView.parent as View,startRect,foundOverlaps,excludeViews)
    } else {
        foundOverlaps
    }
}


/**
 * Runs the getprop command and returns its first output line. It returns null when nothing is
 * printed or an IOException occurs.
 */
fun AppUtils.Companion.getSystemProperty(property: String): String? {

    var reader: BufferedReader? = null

    return try {
        val process = Runtime.getRuntime().exec("getprop $property")
        reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
        val line = reader.readLine()
        reader.close()
        line
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } finally {
        if (reader != null)
            try {
                reader.close()
            } catch (closeError: IOException) {
                closeError.printStackTrace()
            }

    }

}


/**
 * Follows baseContext through the ContextWrapper chain and returns the first context that is a
 * g0_2, or null once a non-wrapper is reached.
 */
private fun findLifecycleOwner(context: Context): g0_2? {
    var context: Context? = context
    while (context is ContextWrapper) {
        if (context is g0_2) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Returns VisibilityResult(1) for views that are null, not shown, detached, not in a visible
 * window or not on screen. Otherwise percent is the uncovered share of the view's full size.
 */
fun AppUtils.Companion.computeVisibility(
    startView: View?,
    excludeViews: ArrayList<View>
): VisibilityResult {

    // If no g0_2 is found, the lifecycle test compares null with false and does not trigger an
    // early return.
    if (startView == null ||
        !startView.isShown ||
        startView.rootView == null ||
        startView.rootView.parent == null ||
        startView.windowVisibility != View.VISIBLE ||
        (startView.context != null && findLifecycleOwner(startView.context)?.lifecycle?.b()?.isAtLeast(Lifecycle.State.RESUMED) == false)
    ) {
        return VisibilityResult(1)
    }

    val visibleRect = Rect()

    val visible = startView.getGlobalVisibleRect(visibleRect)

    if(!visible) {
        return VisibilityResult(1)
    }

    val overlaps = collectOverlaps(startView,visibleRect,ArrayList(),excludeViews)
    val visibleRects = ArrayList<Rect>()
    for(item in overlaps) {

        visibleRects.add(item.rect)
    }
    val mergeRects = ArrayList<Rect>()
    // Each overlap adds only its parts not already in mergeRects, so the summed areas count shared
    // regions once.
    for(item in visibleRects) {

        mergeRects.addAll(subtractRect(mergeRects,item))
    }

    var fullCutOutSize = 0.0f
    for(item in mergeRects) {
        fullCutOutSize += ( item.width() * item.height() )
    }

    // Example: a 100x200 view showing 100x100 on screen with 2000 px covered gives (10000 − 2000)
    // / 20000 × 100 = 40.
    val overlapSize = visibleRect.width()*visibleRect.height() - fullCutOutSize.toInt()
    val allSize = startView.height * startView.width

    val result = VisibilityResult()
    var c = overlapSize / allSize.toFloat() * 100
    result.percent = c.toInt()
    result.overlaps = overlaps
    return result

}


fun AppUtils.Companion.isEnabled(): Boolean {
    return ClusterItemWrapper.enabled
}

/**
 * Joins values as "a, b"; null elements become "null", and no arguments give "".
 */
fun AppUtils.Companion.joinWithComma(vararg values: Any?): String {
    val sb = StringBuilder()
    values.forEachIndexed { index, value ->
        if (index != 0) {
            sb.append(", ")
        }
        sb.append(value.toString())
    }
    return sb.toString()
}

fun AppUtils.Companion.createAnimationInspector(
    animation: androidx.compose.ui.tooling.animation.h_2,
): androidx.compose.ui.tooling.animation.k_2? {
    // Returns null whenever k_2.b is false; otherwise wraps animation.a in a new k_2.
    if (!androidx.compose.ui.tooling.animation.k_2.b) return null
    val animationState = animation.b
    val animationObject = animation.a
    return androidx.compose.ui.tooling.animation.k_2(animationObject)
}


/**
 * Works only through peek calls on input, so the read position is not advanced. It returns null
 * when the first chunk id or the following format type differs from the expected constants.
 */
@Throws(java.io.IOException::class)
fun AppUtils.Companion.readWavHeader(input: ExtractorInput): WavHeader? {

    val scratch = TrackSelectionHolder(16, 0)
    val quitchatch = ChunkHeader.peek(input, scratch)
    if (quitchatch.id != 1380533830) {
        return null
    }
    input.peekFully(scratch.data, 0, 4, false)
    scratch.setPosition(0)
    val type = scratch.readInt()
    if (type != 1463899717) {
        android.util.Log.e(
            "WavHeaderReader", "Unsupported RIFF format: $type"
        )
        return null
    }
    var chunkHeader: ChunkHeader = ChunkHeader.peek(input, scratch)
    // Chunks are skipped by their declared size until one with the wanted id appears.
    while (chunkHeader.id != 1718449184) {
        // advancePeekPosition takes an Int, so a chunk size outside 0..Int.MAX_VALUE is rejected
        // before it is skipped.
        checkContainer(
            "Invalid chunk size: ${chunkHeader.size}",
            chunkHeader.size >= 0 && chunkHeader.size <= Int.MAX_VALUE
        )
        input.advancePeekPosition(chunkHeader.size.toInt(), false)
        chunkHeader = ChunkHeader.peek(input, scratch)
    }
    val chunkSize: Long = chunkHeader.size
    // A chunk below 16 bytes fails here through checkArgument, not through checkContainer.
    Assertions.checkArgument(chunkSize >= 16)
    // fmt chunk: 16 bytes of fields, a 16-bit extension size and at most that many extension bytes
    checkContainer(
        "Invalid fmt chunk size: $chunkSize",
        chunkSize <= 16L + 2L + 0xFFFFL
    )
    input.peekFully(scratch.data, 0, 16, false)
    scratch.setPosition(0)

    val formatType: Int = scratch.readLittleEndianUnsignedShort()
    val numChannels: Int = scratch.readLittleEndianUnsignedShort()
    val sampleRate: Int = scratch.readLittleEndianInt()
    // byte rate, not kept
    scratch.readLittleEndianInt()
    val blockAlignment: Int = scratch.readLittleEndianUnsignedShort()
    val bitsPerSample: Int = scratch.readLittleEndianUnsignedShort()

    // Bytes after the 16 fixed fields are copied as extra data, so a chunk size of 18 yields 2
    // extra bytes.
    val extraSize = chunkSize.toInt() - 16
    val extraData: ByteArray?
    if (extraSize > 0) {
        extraData = ByteArray(extraSize)
        input.peekFully(extraData, 0, extraSize, false)
    } else {
        extraData = Clamp.EMPTY_BYTES
    }

    return WavHeader(
        formatType,
        numChannels,
        sampleRate,
        blockAlignment,
        bitsPerSample,
        extraData
    )

}

/**
 * Every failure, including one from the map update, is caught and given to CrashShieldHandler. The
 * work is skipped entirely while w_2 is marked as crashing.
 */
fun AppUtils.Companion.updateUserData(values: HashMap<String, String>) {
    val instance = w_2.a
    if (CrashShieldHandler.isObjectCrashing(w_2::class.java)) {
        return
    }
    try {
        // instance.b() runs first whenever the flag w_2.c reads false.
        if (!w_2.c.get()) {
            instance.b()
        }
        for ((key, value) in values) {
            var startIndex = 0;
            // An empty value leaves endIndex at −1, so the loop is skipped and the trimmed value
            // is empty.
            var endIndex = value.length - 1;
            var startFound = false;
            // trim characters up to and including the space
            while (startIndex <= endIndex) {
                val index = if (startFound) endIndex else startIndex
                val match = value[index] <= ' '
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    endIndex--
                }
            }
            val requestValue = v0.P(instance.c(key, value.subSequence(startIndex, endIndex + 1).toString()))
            if (w_2.e.containsKey(key)) {
                val previousValue = w_2.e[key]
                val oldValues: Array<String> =
                    previousValue?.let { Regex(",").split(it, 0).toTypedArray() } ?: emptyArray()
                val valueSet = linkedSetOf(*oldValues)
                // A value already in the stored comma list for this key leaves that entry
                // unchanged.
                if (valueSet.contains(requestValue)) {
                    continue
                }
                val updatedValue = StringBuilder()
                // Splitting a string never gives an empty array, so this branch runs only when the
                // stored value is null.
                if (oldValues.isEmpty()) {
                    updatedValue.append(requestValue)
                } else if (oldValues.size < 5) {
                    updatedValue.append(previousValue).append(",").append(requestValue)
                } else {
                    for (j in 1 until 5) {
                        updatedValue.append(oldValues[j]).append(",")
                    }
                    updatedValue.append(requestValue)
                    valueSet.remove(oldValues[0])
                }
                w_2.e[key] = updatedValue.toString()
            } else {
                w_2.e[key] = requestValue
            }
        }
        // The whole map, not just the changed keys, is passed through v0.H and then handed to
        // execute on t_2.d().
        val persistedAppSessionInfo: String =
            v0.H(w_2.e)
        if (CrashShieldHandler.isObjectCrashing(instance)) {
            return
        }
        try {
            t_2.d()
                .execute(v_2(persistedAppSessionInfo, 0))
        } catch (executeError: Throwable) {
            CrashShieldHandler.handleException(instance, executeError)
        }
    } catch (error: Throwable) {
        CrashShieldHandler.handleException(w_2::class.java, error)
    }
}

/**
 * Maps codes 0 to 12 to fixed names; any other code, including negative bytes, gives "unknown".
 */
fun AppUtils.Companion.errorCodeName(errorCode: Byte): String {
    return when (errorCode.toInt()) {
        0 ->  "LogicError"
        1 -> "RuntimeError"
        2 -> "IllegalArgumentError"
        3 -> "FileAccessError"
        4 -> "realm.basic_system"
        5 -> "realm::app::ClientError"
        6 -> "realm::sync::ClientError"
        7 -> "realm::app::JSONError"
        8 -> "realm::app::ServiceError"
        9 -> "realm::app::HttpError"
        10 -> "realm::app::CustomError"
        11 -> "realm::sync::WebSocketError"
        12 -> "realm::sync::SyncError"
        else -> "unknown"
    }
}

/**
 * The empty companion object is the receiver that the extension helpers in this file attach to.
 */
abstract class AppUtils {

    abstract fun contains(key: h_2): Boolean

    abstract fun get(key: h_2): Any?

    companion object
}
