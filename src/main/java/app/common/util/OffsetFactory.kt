/*
 * Companion helpers for rounding and formatting numbers and durations, packing two floats into one
 * Long, wrapping coroutine intrinsics, slicing Compose text around a selection, and throwing
 * precondition checks. The serialized emission helpers work as a group: for one observer, the
 * caller must pass the same AtomicInteger and AtomicThrowable to every next, error and complete
 * call. That shared counter ensures that only one thread at a time is inside a callback. Each
 * terminal signal then reaches the observer once, from whichever thread holds the counter.
 * Subclasses supply measureTextBounds.
 */
package app.common.util

import adsessions.AdSessionState
import android.text.TextUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import callback.CallbackExecutors
import callback.CoroutineCallback
import clusters.ClusterListState
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.iab.omid.library.prebidorg.adsession.Owner
import com.tormevia.nmg.fragment.CategoriesWithBubblesListType
import com.tormevia.nmg.model.Bubble
import com.tormevia.nmg.model.CategoriesWithBubblesData
import com.tormevia.nmg.model.toBubbles
import focus.FocusWrapper
import io.reactivex.internal.util.AtomicThrowable
import math.ScaleMath
import streams.StreamObserver
import tasks.AppNavigator
import tasks.AudioFocusManager
import tasks.QueuedTask
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.pow
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class OffsetFactory {

    abstract fun measureTextBounds(
        options: ClusterListState,
        width: Float,
        height: Float,
    )

    companion object {

        /**
         * 保留一位小数（四舍五入）后转为字符串
         */
        @JvmStatic
        fun formatRoundedFloat(value: Float): String {
            // NaN and the infinities return early because the scale-and-truncate steps below
            // convert them to Int before any rounding.
            when {
                value.isNaN() -> return "NaN"
                value.isInfinite() -> return if (value < 0) "-Infinity" else "Infinity"
            }
            // This always evaluates to 1, so results keep exactly one decimal place and the toInt
            // branch below is never taken.
            val precision = 0.coerceAtLeast(1)
            val pow = 10.0.pow(precision.toDouble()).toFloat()
            val scaled = value * pow
            val truncated = scaled.toInt()
            // Rounding adds one when the dropped fraction is at least 0.5: 3.14159 scales to
            // 31.4159, the fraction 0.4159 keeps 31, giving 3.1; 2.25 scales to 22.5, the fraction
            // 0.5 gives 23, so the result is 2.3.
            val roundedFloat = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / pow
            return if (precision > 0) roundedFloat.toString() else roundedFloat.toInt().toString()
        }

        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // The first float's raw IEEE bits go in the high 32 bits and the second's in the low
            // 32, so each value can be recovered exactly with Float.fromBits.
            val f = first.toRawBits().toLong()
            val s = second.toRawBits().toLong()
            // The mask is needed because toLong sign-extends: for second = -1f the bits 0xBF800000
            // become 0xFFFFFFFFBF800000, whose top half would otherwise overwrite first.
            return f shl 32 or (s and 0xffffffffL)
        }

        @JvmStatic
        fun packFloatPairSecond(first: Float, second: Float): Long {
            // Produces the same layout as packFloatPair, with first in the high word and second in
            // the low word.
            val f = first.toRawBits().toLong()
            val s = second.toRawBits().toLong()
            return f shl 32 or (s and 0xffffffffL)
        }

        @JvmStatic
        fun internalStartCoroutine(
            block: suspend (Any?) -> Any?,
            param: Any?,
            completion: Continuation<Any?>
        ): Any? {
            // Runs block on the calling thread with no dispatcher; it returns the value directly
            // if block finishes without suspending, or COROUTINE_SUSPENDED, in which case
            // completion later receives the result.
            return block.startCoroutineUninterceptedOrReturn(param, completion)
        }

        @JvmStatic
        fun createUninterceptedCoroutine(
            block: suspend (Any?) -> Any?,
            param: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> {
            // The coroutine is only created here; nothing runs until the returned continuation is
            // resumed with Unit, and it then runs on the resuming thread.
            return block.createCoroutineUnintercepted(param, completion)
        }

        @JvmStatic
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            // Wraps the continuation with the context's ContinuationInterceptor so later resumes
            // are dispatched through it; with no interceptor, the same continuation comes back.
            return continuation.intercepted()
        }

        @JvmStatic
        fun getSelectedText(fieldValue: TextFieldValue): AnnotatedString {
            // Using min and max handles a backwards selection (anchor after cursor); a collapsed
            // cursor yields an empty string.
            val rangeStart = fieldValue.selection.min
            val rangeEnd = fieldValue.selection.max
            return fieldValue.annotatedString.subSequence(rangeStart, rangeEnd)
        }

        @JvmStatic
        fun getTextAfter(fieldValue: TextFieldValue, offset: Int): AnnotatedString {
            val start: Int = fieldValue.selection.max
            // Takes up to offset characters after the selection end, clamped to the text length:
            // for "hello world" with cursor 5 and offset 3, this gives indices 5..8, which is "
            // wo".
            val end: Int = (fieldValue.selection.max + offset).coerceAtMost(fieldValue.annotatedString.text.length)
            return fieldValue.annotatedString.subSequence(start, end)
        }

        @JvmStatic
        fun getTextBefore(fieldValue: TextFieldValue, offset: Int): AnnotatedString {
            // Clamped at 0, so for the cursor at 2 and offset 5, the range is 0..2.
            val start: Int = (fieldValue.selection.min - offset).coerceAtLeast(0)
            val end: Int = fieldValue.selection.min
            return fieldValue.annotatedString.subSequence(start, end)
        }

        @JvmStatic
        inline fun <T> StreamObserver<T>.drainSerializedNext(o: T, wip: AtomicInteger, error: AtomicThrowable) {
            // Moving wip from 0 to 1 gives this thread exclusive rights to call onNext; if another
            // emission or terminal signal holds the counter, the value is dropped.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                onNext(o)
                // A nonzero count after the decrement means an error or completion arrived during
                // onNext and saw wip busy, so this thread must deliver that terminal event for it.
                if (wip.decrementAndGet() != 0) {
                    val ex: Throwable? = error.terminate()
                    if (ex != null) {
                        onError(ex)
                    } else {
                        onComplete()
                    }
                }
            }
        }

        @JvmStatic
        inline fun StreamObserver<*>.emitErrorSerializedFlowable(e: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            // addThrowable fails once the error holder has been terminated; that late error cannot
            // reach the observer, so it goes to ScaleMath.reportError.
            if (error.addThrowable(e)) {
                // Only the thread that takes wip from 0 delivers the error; if an onNext is
                // running, its thread delivers the error after finishing.
                if (wip.getAndIncrement() == 0) {
                    onError(error.terminate())
                }
            } else {
                ScaleMath.reportError(e)
            }
        }


        @JvmStatic
        inline fun StreamObserver<*>.completeSerialized(wip: AtomicInteger, error: AtomicThrowable) {
            // If onNext is running on another thread, the increment is left for that thread to
            // notice and act on; terminate then yields a pending error, or null for a plain
            // completion.
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    onError(ex)
                } else {
                    onComplete()
                }
            }
        }

        @JvmStatic
        inline fun FocusWrapper<*>.completeSerializedObserver(wip: AtomicInteger, error: AtomicThrowable) {
            // Same hand-off as completeSerialized, for FocusWrapper observers.
            if (wip.getAndIncrement() == 0) {
                val ex = error.terminate()
                if (ex != null) {
                    onError(ex)
                } else {
                    onComplete()
                }
            }
        }

        //region awaitTask
        @JvmStatic
        suspend fun <T> Task<T>.awaitTask(): T {
            // Fast path for an already finished task: a stored exception takes priority over the
            // cancelled flag, and only a successful task returns result without suspending.
            if (isComplete) {
                val e = exception
                return if (e != null) {
                    throw e
                } else if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    result
                }
            }

            // Suspends until the continuation given to CoroutineCallback is resumed; cancelling
            // the coroutine does not cancel the Task, because no cancellation handler is
            // registered.
            return suspendCancellableCoroutine { cont ->
                addOnCompleteListener(CallbackExecutors, CoroutineCallback(cont))
            }
        }
        //endregion

        /**
         * 仅读取挂起标记，没有其他作用
         */
        @JvmStatic
        fun touchSuspendedMarker() {
            val marker = COROUTINE_SUSPENDED
        }

        @JvmStatic
        inline fun <T> FocusWrapper<T>.drainSerializedNextObserver(o: T, wip: AtomicInteger, error: AtomicThrowable) {
            // Same single-emitter hand-off as drainSerializedNext, for FocusWrapper observers.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                onNext(o)
                if (wip.decrementAndGet() != 0) {
                    val ex: Throwable? = error.terminate()
                    if (ex != null) {
                        onError(ex)
                    } else {
                        onComplete()
                    }
                }
            }
        }

        /**
         * 发送异常给观察者，并执行异常相关逻辑
         */
        @JvmStatic
        inline fun FocusWrapper<*>.emitErrorSerialized(e: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            // Same error hand-off as emitErrorSerializedFlowable.
            if (error.addThrowable(e)) {
                if (wip.getAndIncrement() == 0) {
                    onError(error.terminate())
                }
            } else {
                ScaleMath.reportError(e)
            }
        }

        @JvmStatic
        fun rewindOneWeekToMidnight(cal: Calendar) {
            // Mutates cal in place; add rolls across month and year boundaries, then the clock
            // fields are zeroed: Wednesday 15:30 becomes the previous Wednesday at 00:00:00.000.
            cal.add(Calendar.DAY_OF_YEAR, -7)
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
        }

        /**
         * 验证对象不能为 null
         */
        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * 验证字符串不能为空
         */
        @JvmStatic
        fun requireNotEmpty(text: String?, message: String) {
            // TextUtils.isEmpty rejects both null and "", but a whitespace-only string passes.
            if (TextUtils.isEmpty(text)) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * 条件不满足时抛出 IllegalStateException
         */
        @JvmStatic
        fun checkState(description: String, condition: Boolean) {
            // Differs from checkArgumentState only in throwing IllegalStateException; both prefix
            // the message with "state should be: ".
            if (!condition) {
                throw IllegalStateException("state should be: $description")
            }
        }

        /**
         * 条件不满足时抛出 IllegalArgumentException
         */
        @JvmStatic
        fun checkArgumentState(description: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException("state should be: $description")
            }
        }

        /**
         * 验证命名对象不能为 null
         */
        @JvmStatic
        fun requireNotNullNamed(obj: Any?, name: String) {
            if (obj == null) {
                throw IllegalArgumentException("$name can not be null")
            }
        }

        /**
         * 验证 AdSession 是否已经启动
         */
        @JvmStatic
        fun checkAdSessionStarted(session: AdSessionState) {
            if (!session.started) {
                throw IllegalStateException("AdSession is not started")
            }
            // A started session must also not be finished, so an ended session fails here as well.
            checkAdSessionNotFinished(session)
        }

        /**
         * 验证 AdSession 是否没有结束
         */
        @JvmStatic
        fun checkAdSessionNotFinished(session: AdSessionState) {
            if (session.finished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        /**
         * 验证 Native 类型的 AdSession 是否合法
         */
        @JvmStatic
        fun checkNativeOwner(session: AdSessionState) {
            // Throws for any impression owner other than NATIVE.
            if (Owner.NATIVE != session.configuration.impressionOwner) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
        }

        /**
         * 为接口创建动态代理，handler 为 null 时返回 null
         */
        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            // Proxy.newProxyInstance requires type to be an interface visible from this class's
            // loader, and throws IllegalArgumentException otherwise.
            return type.cast(Proxy.newProxyInstance(OffsetFactory::class.java.classLoader, arrayOf(type), handler))
        }

        @JvmStatic
        fun logAdEvent(task: QueuedTask, queue: AppNavigator, adEventType: String) {
            // The event type is left-justified to 22 characters so task names line up in the log;
            // the message is logged at FINE level.
            AudioFocusManager.logger.fine("${queue.name} ${String.format("%-22s", adEventType)}: ${task.name}")
        }

        /**
         * 格式化持续时间为字符串
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            return String.format(
                "%6s",
                when {
                    // Input is in nanoseconds; negatives subtract half a unit and positives add
                    // it, so truncating integer division rounds half away from zero: -1_500 gives
                    // (-1500-500)/1000 = -2 µs.
                    duration <= -999500000 -> "${(duration - 500000000) / 1000000000} s "
                    duration <= -999500 -> "${(duration - 500000) / 1000000} ms"
                    duration <= 0 -> "${(duration - 500) / 1000} µs"
                    // Limits of 999_500 and 999_500_000 switch units exactly where rounding would
                    // reach 1000: 999_499 gives 999 µs, but 999_500 gives (999500+500000)/1000000
                    // = 1 ms.
                    duration < 999500 -> "${(duration + 500) / 1000} µs"
                    duration < 999500000 -> "${(duration + 500000) / 1000000} ms"
                    else -> "${(duration + 500000000) / 1000000000} s "
                }
            )
        }

        @JvmStatic
        fun parseBubblesFromJson(adapterPosition: Int, json: String): java.util.ArrayList<Bubble>? {
            return try {
                val type = CategoriesWithBubblesListType().type
                val categoryBubblesList = Gson().fromJson<MutableList<CategoriesWithBubblesData>>(json, type)
                // getOrNull returns null for an out-of-range or negative position instead of
                // throwing.
                val categoryBubbles = categoryBubblesList.getOrNull(adapterPosition)
                val bubbles = categoryBubbles?.bubbles?.toBubbles()
                // Copies the converted bubbles into a new ArrayList, or returns null when the
                // category or its bubbles are missing.
                bubbles?.let { ArrayList<Bubble>(it) }
            } catch (e: Exception) {
                null
            }
        }


    }
}
