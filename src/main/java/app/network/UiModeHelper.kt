/*
 * Gathers static helpers that need no instance and share no state apart from the session field.
 * They cover JSON cache files in an instrument folder under a cache directory, header probes that
 * reset a marked stream between parsers, and sending of collected exception data. There are also
 * stack-frame checks for com.facebook and com.meta classes, packing and adjusting of width and
 * height bounds in one long, range and array utilities, compare-and-set demand counters on
 * AtomicLong, component builders and a Compose function that builds view callbacks from its
 * arguments. The cache helpers all find their folder through getInstrumentDir.
 * createConstraintsWithDefaults, coerceConstraintsRange and offsetConstraints all end in
 * createConstraints, which checks its inputs and hands them to packConstraints, whose bit layout
 * follows bitsNeeded.
 */
package app.network

import android.app.UiModeManager
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.x0_2
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.j0
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.f_2
import com.bumptech.glide.load.resource.bitmap.x_2
import com.facebook.b0_2
import com.facebook.internal.v0
import com.facebook.login.m_2
import com.facebook.t_2
import com.quatavia.mobile.design.extensions.ViewUpdateLambda
import com.quatavia.mobile.design.widgets.upcomming.BackPressLambda
import com.quatavia.mobile.design.widgets.videoplayer.ViewFactoryLambda
import com.tormevia.nmg.activity.webview.WebViewContentRestart
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tv.melsadex.sdk.utils.network.d_2

/**
 * Subclasses supply the font callbacks and the compare-and-set and put operations; the companion
 * helpers below need none of them.
 */
abstract class UiModeHelper : d_2 {
    abstract fun onFontLoaded(typeface: Typeface?, weight: Boolean)
    abstract fun onFontLoadError(reason: Int)
    abstract fun casValue(weekWildcards: androidx.work.impl.utils.futures.h_2<*>, discountPriceRange: Any?, talker: Any?): Boolean
    abstract fun casListeners(traits: androidx.work.impl.utils.futures.h_2<*>, preparation: androidx.work.impl.utils.futures.g?, imageReadCount: androidx.work.impl.utils.futures.g?): Boolean
    abstract fun casWaiters(pieces: androidx.work.impl.utils.futures.h_2<*>, inspection: androidx.work.impl.utils.futures.c_2?, throttle: androidx.work.impl.utils.futures.c_2?): Boolean
    abstract fun putThread(tokenTimeFormat: androidx.work.impl.utils.futures.g, assertion: Thread?)
    abstract fun putNext(slope: androidx.work.impl.utils.futures.g, artistSearches: androidx.work.impl.utils.futures.g?)

    companion object {
        @JvmField
        var session: UiModeManager? = null

        // Returns null when there is no folder; any failure to open, read or parse the file
        // returns null after trying to delete that file through deleteCacheFile.
        @JvmStatic
        fun readJsonFromCache(name:String):JSONObject? {
            val dir: File? = getInstrumentDir()
            val file: File
            if (dir != null){
                file = File(dir, name)
                return try{
                    val json = FileInputStream(file)
                    // The string from v0.L is parsed as one JSON object; malformed text throws
                    // JSONException and lands in the catch below.
                    val input:String = v0.L(json)
                    return JSONObject(input)
                }catch (ex: Exception){
                    deleteCacheFile(name)
                    null
                }
            }
            return null
        }
        // Writes content as UTF-8, replacing any earlier file of that name; a null name or
        // content, a missing folder or a write error all return without any signal to the caller.
        @JvmStatic
        fun writeCacheFile(name:String?, content:String?){
            val dir: File? = getInstrumentDir()
            if (dir != null && name != null && content != null){
                val file = File(dir, name)
                try {
                    val fos: FileOutputStream = FileOutputStream(file)
                    fos.write(content.toByteArray())
                    fos.close()
                }catch (exception:Exception){
                }
            }

        }
        // Does nothing when the folder or name is missing, and the result of delete is not
        // checked.
        @JvmStatic
        fun deleteCacheFile(name:String?){
            val dir: File? = getInstrumentDir()
            if (dir != null && name != null){
                val file = File(dir, name)
                file.delete()
            }
        }
        // Creates the instrument folder under the cacheDir of t_2.a() on first use; null means the
        // folder neither existed nor could be made, and the cache helpers then do nothing.
        @JvmStatic
        fun getInstrumentDir(): File? {
            val mFile = t_2.a().cacheDir
            val dir = File(mFile,"instrument")
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            return dir
        }

        // Returns the first value other than -1 that one of the parsers reads from the stream
        @JvmStatic
        @Throws(IOException::class)
        fun readHeaderInt(arrayPool: f_2, inputStream: InputStream?, parsers: ArrayList<*>): Int {
            // A null stream yields -1 at once, without asking any parser.
            var stream: InputStream = inputStream ?: return -1
            if (!stream.markSupported()) {
                // A stream without mark support is wrapped with arrayPool in x_2, and every parser
                // then reads through that wrapper.
                stream = x_2(stream, arrayPool)
            }
            // The mark allows 5242880 bytes (5 MiB) to be read before reset; reset runs in
            // finally, so each parser starts at the marked position even after an earlier parser
            // threw.
            stream.mark(5242880)
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index] as f6.b_2
                val value = try {
                    parser.c(stream, arrayPool)
                } finally {
                    stream.reset()
                }
                // Parsers are tried in list order, so with results -1, 90, 180 the method returns
                // 90 and the third parser is never called.
                if (value != -1) {
                    return value
                }
            }
            return -1
        }

        // Returns the first image type other than UNKNOWN that one of the parsers reads from the stream
        @JvmStatic
        @Throws(IOException::class)
        fun readImageType(arrayPool: f_2, inputStream: InputStream?, parsers: ArrayList<*>): ImageHeaderParser.ImageType {
            // Follows the same probing scheme as readHeaderInt, calling b(stream) instead of c,
            // with UNKNOWN in the role of -1; a null stream returns UNKNOWN.
            var stream: InputStream = inputStream ?: return ImageHeaderParser.ImageType.UNKNOWN
            if (!stream.markSupported()) {
                stream = x_2(stream, arrayPool)
            }
            stream.mark(5242880)
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index] as f6.b_2
                val type = try {
                    parser.b(stream)
                } finally {
                    stream.reset()
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        @JvmStatic
        fun sendInstruments(instrument_data_str:String?, exceptionArray: JSONArray, callback: com.facebook.x_2?) {
            // Nothing is sent for an empty array. The payload puts the array's JSON text under
            // instrument_data_str, then copies every key from v0.p() over it, so a key of the same
            // name from v0.p() replaces the array.
            if (exceptionArray.length()==0){
                return
            }
            val exceptionsObj:JSONObject = JSONObject()
            try {
                exceptionsObj.put(instrument_data_str, exceptionArray.toString())
                val params = v0.p()
                if (params != null) {
                    val iterator = params.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        exceptionsObj.put(key, params.get(key))
                    }
                }
            } catch (e: JSONException) {
                // A JSONException while building the payload drops the whole send, not just the
                // failing key.
                return
            }
            b0_2.j
            // The path is the value from t_2.b() followed by /instruments, so a value of x gives
            // x/instruments.
            val request = fb.e_2.I(null, java.lang.String.format(
                "%s/instruments",
                *arrayOf<Any?>(t_2.b())), exceptionsObj, callback)
            request.d()
        }
        @JvmStatic
        fun intEquals(preference:Int, actualPixels:Int):Boolean{
            return preference == actualPixels
        }
        @JvmStatic
        fun hasFacebookStackFrame(thread: Thread):Boolean{
            var hasFrame: Boolean = false
            val stackTrace = thread.stackTrace
            if (stackTrace != null){
                for (stackTraceElement: StackTraceElement in stackTrace){
                    if (isFacebookFrame(stackTraceElement)){
                        if (stackTraceElement.className.startsWith("com.facebook.appevents.codeless") || stackTraceElement.className.startsWith("com.facebook.appevents.suggestedevents")){
                            // Click and touch handlers of these packages do not count
                            if (!(stackTraceElement.methodName.startsWith("onClick") || stackTraceElement.methodName.startsWith("onItemClick") || stackTraceElement.methodName.startsWith("onTouch"))){
                                hasFrame = true
                                break
                            }
                        }else{
                            hasFrame = true
                            break
                        }
                    }
                }
            }
            return hasFrame
        }
        @JvmStatic
        fun isFacebookFrame(stackTraceElement: StackTraceElement):Boolean{
            // A prefix test on the fully qualified class name; the method name plays no part here.
            return stackTraceElement.className.startsWith("com.facebook") || stackTraceElement.className.startsWith("com.meta")
        }
        // Packs the bounds into one long; the bits left for each height value depend on the bits the width needs
        @JvmStatic
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int):Long{
            // An unbounded max (Int.MAX_VALUE) is sized by its min instead, so maxHeight
            // Int.MAX_VALUE with minHeight 100 needs 13 bits, not 255.
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val bitsNeedForMaxHeight = bitsNeeded(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val bitsNeedForMaxWidth = bitsNeeded(widthValue)
            // bitsNeeded returns only 13, 15, 16, 18 or 255, so a value at or above 262143 always
            // throws here. Width 1000 (13 bits) with height 100000 (18 bits) fits in 31 bits, but
            // 70000 by 70000 needs 36 and throws.
            if (bitsNeedForMaxWidth + bitsNeedForMaxHeight > 31){
                throw IllegalArgumentException("Can't represent a width of $widthValue and height of $heightValue in Constraints")
            }
            // Stores max plus one, with 0 for an unbounded max: Int.MAX_VALUE + 1 wraps to
            // Int.MIN_VALUE, shr 31 gives -1, inv gives 0 and the and yields 0. For maxWidth 99
            // the mask is -1, so 100 is stored.
            val maxWidthDefined = (maxWidth + 1) and ((maxWidth + 1) shr 31).inv()
            val maxHeightDefined = (maxHeight + 1) and ((maxHeight + 1) shr 31).inv()
            // The two low bits record the width size: 13, 15, 16 and 18 bits map to modes 0, 1, 2
            // and 3.
            val widthAndHeightMode = when(bitsNeedForMaxWidth){
                13 -> 0
                18 -> 3
                15 -> 1
                16 -> 2
                else -> 0
            }
            // heightOffset equals the width's bits beyond 13: mode 0 gives 0, mode 1 gives 2, mode
            // 2 gives 3 and mode 3 gives 3 + 2 = 5.
            val heightOffset = ((widthAndHeightMode and 2) shr 1) * 3 + ((widthAndHeightMode and 1) shl 1)
            // The mode sits in bits 0-1, minWidth from bit 2, minHeight from bit 15 +
            // heightOffset, maxWidth plus one from bit 33 and maxHeight plus one from bit 46 +
            // heightOffset. In mode 3, minWidth fills bits 2-19 and minHeight starts at bit 20,
            // which leaves 13 bits for each height.
            return (maxWidthDefined.toLong() shl 33) or
                    (widthAndHeightMode.toLong() or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl (heightOffset + 15)) or
                    (maxHeightDefined.toLong() shl (heightOffset + 46))
        }
        // Flag bits 2 and 8 leave the maximum width and height unbounded
        @JvmStatic
        fun createConstraintsWithDefaults(maxWidth:Int, maxHeight:Int, maskHeight:Int):Long{
            // Both mins are 0 and all other flag bits are ignored, so flags 10 (2 + 8) give
            // 0..Int.MAX_VALUE on both axes, whatever maxWidth and maxHeight say.
            var maxWidthOrDefault:Int = maxWidth
            if (maskHeight and 2 != 0){
                maxWidthOrDefault = Integer.MAX_VALUE
            }
            var maxHeightOrDefault = maxHeight
            if ((maskHeight and 8 != 0)){
                maxHeightOrDefault = Integer.MAX_VALUE
            }
            return createConstraints(0, maxWidthOrDefault, 0, maxHeightOrDefault)
        }
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Each failed check passes its message to j7.g.J before packConstraints is reached.
            if (maxWidth < minWidth){
                j7.g.J("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (maxHeight < minHeight){
                j7.g.J("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (minWidth<0 || minHeight<0){
                j7.g.J("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
            }
            return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }
        @JvmStatic
        fun intersectRange(textRange:Long, other:Long):Long{
            // Each range is split with j0.f and j0.e into the values held as textRangeStart and
            // textRangeEnd, and the adjusted pair is joined again through d0_2.b.
            var textRangeStart = j0.f(textRange)
            var textRangeEnd = j0.e(textRange)
            // This branch runs when each range begins before the other ends; j0.a, called in both
            // argument orders, picks one of three cases.
            if (j0.f(other) < j0.e(textRange) && j0.f(textRange) < j0.e(other)){
                if (j0.a(other, textRange)){
                    // Both values become j0.f(other), which leaves an empty range at that point.
                    textRangeEnd = j0.f(other)
                    textRangeStart = textRangeEnd
                }else if (j0.a(textRange, other)){
                    textRangeEnd -= j0.d(other)
                }else{
                    val otherStart = j0.f(other)
                    // The end is cut back to j0.f(other) when textRange begins at or after
                    // j0.e(other) or before j0.f(other); otherwise the start moves to j0.f(other)
                    // and the end drops by j0.d(other).
                    if (textRangeStart >= j0.e(other) || otherStart > textRangeStart){
                        textRangeEnd = j0.f(other)
                    }else{
                        textRangeStart = j0.f(other)
                        textRangeEnd -= j0.d(other)
                    }
                }
            }else if (textRangeEnd > j0.f(other)){
                // Without that overlap, a range whose end lies past j0.f(other) moves both values
                // down by j0.d(other); any other range comes back unchanged.
                textRangeEnd -= j0.d(other)
                textRangeStart -= j0.d(other)
            }
            return d0_2.b(textRangeStart, textRangeEnd)
        }
        @JvmStatic
        fun safeMultiply(first:Long, second:Long):Long{
            val result = first * second
            // When neither value has a bit set at position 31 or above, both are below 2^31, so
            // the product stays below 2^62 and needs no division check. Otherwise the product is
            // kept only if dividing it by first gives second back; 3000000000 * 4000000000 fails
            // this and returns Long.MAX_VALUE.
            return if (((first or second) ushr 31) == 0L || result / first == second) result else Long.MAX_VALUE
        }
        @JvmStatic
        fun bitsNeeded(value:Int):Int{
            val bits:Int
            if (value < 8191){
                bits = 13
            }else if (value < 32767){
                bits = 15
            }else if (value < 65535){
                bits = 16
            }else if (value < 262143){
                bits = 18
            }else{
                bits = 255
            }

            return bits
        }
        @JvmStatic
        fun getSizeMask(size:Int):Int {
            val mask:Int
            if (size < 8191){
                mask = 262142
            }else if (size < 32767){
                mask = 65534
            }else if (size < 65535){
                mask = 32766
            }else{
                if (size >= 262143){
                    throw IllegalArgumentException(("Can't represent a size of " + size) + " in Constraints")
                }
                mask = 8190
            }
            return mask
        }
        @JvmStatic
        fun arrayToString(array:Array<Any?>, offset:Int, length:Int, thisCollection:kotlin.collections.i_2):String{
            val builder:StringBuilder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length){
                if (index > 0){
                    builder.append(", ")
                }
                val element:Any? = array[offset + index]
                if (element === thisCollection){
                    builder.append("(this Collection)")
                }else{
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }
        @JvmStatic
        fun arrayEqualsList(array:Array<Any?>, offset:Int, length:Int, other:List<*>):Boolean{
            if (length != other.size){
                return false
            }
            for (index in 0 until length){
                if (array[offset + index] != other[index]){
                    return false
                }
            }
            return true
        }
        @JvmStatic
        fun coerceWidth(width:Int, constraints:Long):Int{
            return com.facebook.appevents.h_2.p(width, t0.a_2.j(constraints), t0.a_2.h(constraints))
        }
        @JvmStatic
        fun coerceHeight(height:Int, constraints:Long):Int{
            return com.facebook.appevents.h_2.p(height, t0.a_2.i(constraints), t0.a_2.g(constraints))
        }
        @JvmStatic
        fun coerceConstraints(constraints:Long, target:Long):Long{
            // target holds the width in its high 32 bits and the height in its low 32 bits; each
            // half is coerced on its own before both go to pb.b_2.c.
            return pb.b_2.c(coerceWidth((target shr 32).toInt(), constraints), coerceHeight((target and 0xffffffffL).toInt(), constraints))
        }
        @JvmStatic
        fun coerceConstraintsRange(outer:Long, target:Long):Long{
            // Each of target's four bounds is coerced against outer, and the results are repacked
            // through createConstraints, so its checks run on them.
            val minWidth = coerceWidth(t0.a_2.j(target), outer)
            val maxWidth = coerceWidth(t0.a_2.h(target), outer)
            return createConstraints(minWidth, maxWidth, coerceHeight(t0.a_2.i(target), outer), coerceHeight(t0.a_2.g(target), outer))
        }
        @JvmStatic
        fun combineNodes(parent: y9.f_2?, smallSigs:Array<String>?, flatIndex: Map<String?, y9.f_2?>?): y9.f_2? {
            var node = parent
            if(parent == null) {
                if(smallSigs == null) return null
                if(smallSigs.size == 1) return flatIndex!![smallSigs[0]]
                if(smallSigs.size > 1) {
                    val n = y9.f_2()
                    for (s in smallSigs) {
                        n.a(flatIndex!![s])
                    }
                    return n
                }
            } else {
                if(smallSigs != null){
                    if (smallSigs.size == 1){
                        parent.a(flatIndex!![smallSigs[0]])
                        return parent
                    }else if (smallSigs.size > 1){
                        for (s in smallSigs) {
                            parent.a(flatIndex!![s])
                        }
                    }
                }

            }
            return node
        }
        @JvmStatic
        fun clearRange(array:Array<Any?>, fromIndex:Int, toIndex:Int){
            var index:Int = fromIndex
            while(index < toIndex){
                array[index] = null
                ++index
            }
        }
        // Flag bits 1 and 2 drop the horizontal and vertical offset
        @JvmStatic
        fun offsetConstraintsWithFlags(horizontalOffset:Int, verticalOffset:Int, flags:Int, constraints:Long):Long{
            // All other flag bits are ignored; flags 3 apply no offset and only repack the
            // constraints.
            var horizontalOffset0 = horizontalOffset
            if (flags and 1 != 0){
                horizontalOffset0= 0
            }
            var verticalOffset0 = verticalOffset
            if (flags and 2 != 0){
                verticalOffset0 = 0
            }
            return offsetConstraints(horizontalOffset0, verticalOffset0, constraints)
        }
        @JvmStatic
        fun offsetConstraints(horizontalOffset:Int, verticalOffset:Int, constraints:Long ):Long{
            var minWidth  = maxOf(t0.a_2.j(constraints) + horizontalOffset,0)
            var maxWidth = t0.a_2.h(constraints)
            if (maxWidth != Integer.MAX_VALUE){
                maxWidth = maxOf(maxWidth + horizontalOffset,0)
            }
            var minHeight = maxOf(t0.a_2.i(constraints) + verticalOffset,0)
            var maxHeight = t0.a_2.g(constraints)
            if (maxHeight != Integer.MAX_VALUE){
                maxHeight = maxOf(maxHeight + verticalOffset,0)
            }
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }
        @JvmStatic
        fun isInBounds(constraints:Long, offset: Long):Boolean{
            val minWidth = t0.a_2.j(constraints)
            val maxWidth = t0.a_2.h(constraints)
            val offsetX = (offset shr 32).toInt()
            if (minWidth <= offsetX && offsetX <= maxWidth){
                val minHeight = t0.a_2.i(constraints)
                val maxHeight = t0.a_2.g(constraints)
                val offsetY = (offset and 0xffffffffL).toInt()
                if (minHeight <= offsetY && offsetY <=maxHeight){
                   return true
                }
            }
            return false
        }
        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            while (true) {
                val current: Long = requested.get()
                if (current == Long.MAX_VALUE) {
                    break
                }
                var update: Long = current - n
                if (update < 0) {
                    s8.i_2.o(IllegalStateException(androidx.privacysandbox.ads.adservices.java.internal.a_2.r(update, "More produced than requested: ")))
                    update = 0L
                }
                if (requested.compareAndSet(current, update)) {
                    break
                }
            }
        }
        @JvmStatic
        fun producedOrMin(requested: AtomicLong, n: Long):Long {
            while (true) {
                val current: Long = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                var update1:Long = current - n
                if (update1 < 0) {
                    s8.i_2.o(IllegalStateException(androidx.privacysandbox.ads.adservices.java.internal.a_2.r(update1, "More produced than requested: ")))
                    update1 = 0L
                }
                if (requested.compareAndSet(current, update1)) {
                    return update1
                }
            }
        }
        @JvmStatic
        fun addCapped(requested: AtomicLong, toAdd: Long): Long {
            while (true) {
                val last: Long = requested.get()
                if (last == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val update: Long = saturatedAdd(last, toAdd)
                if (requested.compareAndSet(last, update)) {
                    return last
                }
            }
        }
        @JvmStatic
        fun addCappedMin(requested: AtomicLong, toAdd: Long): Long {
            while (true) {
                val last: Long = requested.get()
                if (last == Long.MAX_VALUE || last == Long.MIN_VALUE) {
                    return last
                }
                val update: Long = saturatedAdd(last, toAdd)
                if (requested.compareAndSet(last, update)) {
                    return last
                }
            }
        }
        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            var sum:Long = a + b
            if (sum < 0) {
                sum = Long.MAX_VALUE
            }
            return sum
        }

        @JvmStatic
        fun createVersionComponent(name: String?, version: String?): wb.a_2<*> {
            val libraryVersion = md.a_2(name, version)
            val builder = wb.a_2.a(md.a_2::class.java)
            builder.b = 1
            builder.f = fl.a_2(libraryVersion)
            return builder.b()
        }

        @JvmStatic
        fun createContextVersionComponent(name: String?, extractor: p7.d_2<*>?): wb.a_2<*> {
            val builder = wb.a_2.a(md.a_2::class.java)
            builder.b = 1
            builder.a(wb.g.b(Context::class.java))
            builder.f = m_2(14, name, extractor)
            return builder.b()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun renderWebViewContent(
            modifier: androidx.compose.ui.p_2,
            url: String,
            onLeading: cj.n_2<*, *, *>,
            onEvent: cj.n_2<*, *, *>,
            onAction: cj.a_2<*>,
            onCallback: cj.k_2<*, *>,
            composer: l_2?,
            changed: Int,
        ) {
            // composer must be an androidx.compose.runtime.p_2; the cast throws for any other
            // value, null included.
            val composerImpl = composer as androidx.compose.runtime.p_2
            composerImpl.U(-844776200)
            // dirty holds three bits per parameter. When the matching field of changed is 0, the
            // field takes the lower value (2, 16, 128, 1024, 8192, 65536) if f or h returns false
            // and double that value if it returns true; a non-zero field is kept from changed.
            // With changed 0 and composerImpl.f(modifier) true, the first field is 4.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 48) == 0){
                dirty = dirty or (if (composerImpl.f(url)) 32 else 16)
            }
            if ((changed and 384) == 0){
                dirty = dirty or (if (composerImpl.h(onLeading)) 256 else 128)
            }
            if ((changed and 3072) == 0){
                dirty = dirty or (if (composerImpl.h(onEvent)) 2048 else 1024)
            }
            if ((changed and 24576) == 0){
                dirty = dirty or (if (composerImpl.h(onAction)) 16384 else 8192)
            }
            if ((196608 and changed) == 0){
                dirty = dirty or (if (composerImpl.h(onCallback)) 131072 else 65536)
            }
            // 74899 is bit 0 plus the six lower values, so the test holds only when each parameter
            // has its lower bit set, bit 0 is clear and x() is true; then L() runs instead of all
            // of the work below.
            if ((74899 and dirty) == 74898 && composerImpl.x()){
                composerImpl.L()
            }else{
                val empty = androidx.compose.runtime.k_2.a
                var stateSlot: Any? = composerImpl.H()
                // This slot is filled with q_2.S(null, x0_2.f) only when H() returns the k_2.a
                // marker; the same f1_2 is later given to both the update lambda and the back
                // lambda.
                if (stateSlot === empty){
                    stateSlot = q_2.S(null, x0_2.f)
                    composerImpl.c0(stateSlot)
                }
                val upcomingState = stateSlot as f1_2<*>
                // The view factory is rebuilt when one of the callbacks it holds changes
                val factoryChanged = (dirty and 7168) == 2048 || (dirty and 896) == 256 || (458752 and dirty) == 131072
                var factorySlot: Any? = composerImpl.H()
                if (factoryChanged || factorySlot === empty){
                    factorySlot = ViewFactoryLambda(onEvent, 2, onLeading, onCallback)
                    composerImpl.c0(factorySlot)
                }
                val viewFactory = factorySlot as cj.k_2<Context, View>
                // Only url's flag 32 rebuilds the update lambda.
                val urlChanged = (dirty and 112) == 32
                var updateSlot: Any? = composerImpl.H()
                if (urlChanged || updateSlot === empty){
                    updateSlot = ViewUpdateLambda(10, upcomingState, url)
                    composerImpl.c0(updateSlot)
                }
                // (dirty shl 3) and 112 moves modifier's three flag bits into the second field,
                // turning 4 into 32, to match modifier being the second argument of this call.
                androidx.compose.ui.viewinterop.f_2.a(viewFactory, modifier, updateSlot as cj.k_2<View, Unit>, composerImpl, (dirty shl 3) and 112, 0)
                // The back lambda holds only upcomingState and onAction, so only onAction's flag
                // 16384 replaces it.
                val actionChanged = (57344 and dirty) == 16384
                var backSlot: Any? = composerImpl.H()
                if (actionChanged || backSlot === empty){
                    backSlot = BackPressLambda(upcomingState, onAction)
                    composerImpl.c0(backSlot)
                }
                androidx.activity.compose.e_2.a(true, backSlot as cj.a_2<Unit>, composerImpl, 6, 0)
            }
            // Runs on both paths; when r() returns a value, its d gets a WebViewContentRestart
            // holding every argument and the original changed value rather than dirty.
            val scope: r1_2? = composerImpl.r()
            if (scope != null){
                scope.d = WebViewContentRestart(modifier, url, onLeading, onEvent, onAction, onCallback, changed)
            }
        }
    }
}
