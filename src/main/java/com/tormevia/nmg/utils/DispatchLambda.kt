/*
 * Runs one of two behaviours, chosen by caseIndex at construction. The untyped constructor values
 * are cast to different types in each branch, so callers must pass arguments that match the case.
 * Case 0 works on a shared object reference: it calls b(null) on any value already held there,
 * then stores the result of a0_2.A built from debounceBlock. Every other index maps an integer to
 * a reaction name and passes it to the holder, then releases the view's touch handling.
 */
package com.tormevia.nmg.utils

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import callback.CallbackHolder
import com.quatavia.mobile.design.widgets.mapcampaign.MultiCaseLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.internal.c_2
import kotlinx.coroutines.z0_2

class DispatchLambda(
    private val holder: Any,
    private val scope: Any,
    private val view: Any,
    private val owner: Any?,
    private val caseIndex: Int,
) : CallbackHolder {
    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val jobRef = holder as Ref.ObjectRef<z0_2?>
                jobRef.element?.b(null)

                val block = debounceBlock(
                    800L,
                    view as s0_2,
                    owner as t0_2
                )

                jobRef.element =
                    a0_2.A(
                        scope as c_2,
                        null,
                        null,
                        block,
                        3
                    )

                Unit
            }

            else -> {
                // Indexes 0 to 4 map to like, sad, haha, angry and love. A negative index skips
                // the holder call but still clears the touch listener, and an index of 5 or more
                // throws.
                val index = p1 as Int
                val reactions = arrayOf("like", "sad", "haha", "angry", "love")
                if (index >= 0) {
                    (holder as MultiCaseLambda).invoke(reactions[index], scope as String)
                }

                (view as View).setOnTouchListener(null)
                // Touch interception is handed back to the parent only when an owner was supplied.
                if (owner as ViewGroup? != null) {
                    (owner as ViewGroup?)?.requestDisallowInterceptTouchEvent(false)
                }

                // This branch returns true, while case 0 returns Unit.
                true
            }
        }
    }
}
