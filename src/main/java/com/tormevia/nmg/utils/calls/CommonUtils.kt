/*
 * Each member forwards its arguments unchanged to the receiver-style helper of
 * com.tormevia.nmg.utils, and @JvmStatic makes it callable without INSTANCE.
 */
package com.tormevia.nmg.utils.calls

import android.content.Context
import android.os.Bundle
import android.view.View
import com.tormevia.nmg.utils.areNotificationsEnabled
import com.tormevia.nmg.utils.createBackBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.tormevia.nmg.utils.withLatestFrom
import com.tormevia.nmg.utils.setClickListenerWithExtras
import com.tormevia.nmg.utils.collectWhenStarted
import com.tormevia.nmg.utils.addPageChangeCallback
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.flow.FlowCollector

/**
 * The static-style form (CommonUtils.x(view, ...)) in which Kotlin screens call the helpers of utils/CommonUtils.kt.
 * It stands in its own package: the JVM name com.tormevia.nmg.utils.CommonUtils is that file's facade, which the
 * Java callers use.
 */
object CommonUtils {
    /**
     * This setter and the three other listener setters below all end in the same
     * setClickListenerWithExtras call, so they behave alike.
     */
    @JvmStatic
    fun setOnSingleClickListener(view: View, listener: View.OnClickListener, extras: Bundle?) =
        view.setClickListenerWithExtras(listener, extras)

    @JvmStatic
    fun setOnClickListenerWithExtras(view: View, listener: View.OnClickListener, extras: Bundle?) =
        view.setClickListenerWithExtras(listener, extras)

    @JvmStatic
    fun setClickListenerWithExtras(view: View, listener: View.OnClickListener, extras: Bundle?) =
        view.setClickListenerWithExtras(listener, extras)

    /**
     * Inside this object, the unqualified call binds to the member createBackBundle below, which
     * forwards to the top-level function.
     */
    @JvmStatic
    fun backClickConfig(): Bundle = createBackBundle()

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener, extras: Bundle?) =
        view.setClickListenerWithExtras(listener, extras)

    /**
     * The full package name is needed here: unqualified, the call would bind to this member itself
     * and recurse without end.
     */
    @JvmStatic
    fun createBackBundle(): Bundle = com.tormevia.nmg.utils.createBackBundle()

    /**
     * This is qualified for the same reason, so that it does not call itself.
     */
    @JvmStatic
    fun launchInGlobalScope(block: suspend CoroutineScope.() -> Unit) = com.tormevia.nmg.utils.launchInGlobalScope(block)

    /**
     * The explicit Context receiver selects the imported extension rather than this one-parameter
     * member.
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = context.areNotificationsEnabled()

    /**
     * This passes the flow and collector to the owner's extension; when collection runs depends on
     * that extension and the owner's lifecycle.
     */
    @JvmStatic
    fun <T> collectWhenStarted(owner: LifecycleOwner, flow: Flow<T>, collector: FlowCollector<T>) = owner.collectWhenStarted(flow, collector)

    @JvmStatic
    fun addPageChangeCallback(pager: ViewPager, listener: ViewPager.OnPageChangeListener) = pager.addPageChangeCallback(listener)

    /**
     * This is qualified like launchInGlobalScope, for the same reason.
     */
    @JvmStatic
    fun launchInGlobalScopeOnIo(block: suspend CoroutineScope.() -> Unit) = com.tormevia.nmg.utils.launchInGlobalScopeOnIo(block)

    @JvmStatic
    fun <T, B, R> withLatestFromFlow(flow: Flow<T>, other: Flow<B>, transform: suspend (T, B) -> R) = flow.withLatestFrom(other, transform)
}
