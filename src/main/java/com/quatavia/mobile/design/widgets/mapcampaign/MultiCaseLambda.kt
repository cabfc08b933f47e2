/*
 * Runs one of several two-argument behaviors chosen by kind, casting p1, p2, first and second to
 * the types that case expects. Kind 0 and every kind outside 0 to 3 take a composer and changed
 * flags. They draw an image chip that loads the String in second, or a tag row built from first
 * and second. Kind 1 measures an indicator slot and a content slot in a subcompose layout. Kind 2
 * forwards a reaction to a news detail listener, and kind 3 passes its arguments on to
 * CombinedContext.e.
 */
package com.quatavia.mobile.design.widgets.mapcampaign

import android.content.Context

import androidx.compose.foundation.layout.x1
import androidx.compose.runtime.k_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.layout.b1_2
import androidx.compose.ui.layout.i1_2
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.v_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import coil.request.g

import com.facebook.appevents.j_2
import com.facebook.appevents.o_2
import com.quatavia.mobile.design.R
import com.quatavia.mobile.design.extensions.MultiActionHandler
import com.quatavia.mobile.design.widgets.chip.ChipClickAction
import com.quatavia.mobile.design.widgets.smartswiperefresh.RefreshContentLambda
import com.tormevia.nmg.activity.newsdetail.NewsDetailActionListener
import com.tormevia.nmg.adapter.providers.vh.ListArticleTagAVH
import com.tormevia.nmg.model.NewsDetail
import com.tormevia.nmg.widget.NewsDetailView2

import app.shared.util.SharedHelpers

import kotlin.collections.q_2
import kotlin.coroutines.CombinedContext
import kotlin.jvm.internal.Ref

class MultiCaseLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        when (kind) {
            0 -> {
                val composer = p1 as p_2
                val changed = p2 as Int
                // With changed = 2 and x() true, L() runs and nothing is drawn; changed = 3, or 2
                // with x() false, draws the chip.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val sizeModifier = x1.c(
                        x1.l(androidx.compose.ui.m_2.a, 120f, 34f),
                        34f
                    )
                    val onClick = first as () -> Unit
                    // ChipClickAction(onClick, 3) is rebuilt and passed to c0 only when f(onClick)
                    // is true or H returns the k_2.a sentinel; otherwise the earlier action is
                    // kept.
                    val invalid = composer.f(onClick)
                    var clickAction = composer.H()
                    if (invalid || clickAction === empty) {
                        clickAction = ChipClickAction(onClick, 3)
                        composer.c0(clickAction)
                    }
                    val imageModifier = androidx.compose.foundation.f_2.j(
                        sizeModifier,
                        false,
                        null,
                        clickAction as () -> Unit,
                        7
                    )

                    // The builder takes the Context read through k. second must be a String, which
                    // is set as c, and R.drawable.placeholder is set as q before a() builds the
                    // request.
                    val imageData = g(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                        .apply {
                            q = R.drawable.placeholder
                            c = second as String
                            b()
                        }.a()

                    val placeholder = j_2.o(R.drawable.placeholdertext, composer, 0)
                    coil.compose.b_2.c(
                        imageData,
                        o_2.w(composer, R.string.description),
                        imageModifier,
                        placeholder,
                        androidx.compose.ui.layout.h_2.c,
                        composer,
                        0
                    )
                }
                return Unit
            }

            1 -> {
                // first must be an (l_2, Int) -> Unit lambda and second an a_2. constraints.a is
                // the only constraint value used, and it is used for both slots.
                val subcomposeLayoutScope = p1 as i1_2
                val constraints = p2 as t0.a_2
                val indicatorComposable = first as (l_2, Int) -> Unit
                val mainContent = second as androidx.compose.runtime.internal.a_2

                // Measure the indicator slot first, then the content slot with the same constraints.
                val indicatorPlacable = Ref.ObjectRef<b1_2>()
                // The element is set before RefreshContentLambda receives indicatorPlacable, so
                // the ref already holds this result when the content slot is composed.
                indicatorPlacable.element = (q_2.Y(
                    subcomposeLayoutScope.a0(
                        "indicator",
                        indicatorComposable
                    )
                ) as l0_2).o(constraints.a)

                val contentPlacables = Ref.ObjectRef<b1_2>()
                val mainPageContent = androidx.compose.runtime.internal.a_2(
                    -1647814179,
                    RefreshContentLambda(mainContent, 0, subcomposeLayoutScope, indicatorPlacable),
                    true
                )

                // Every measurable returned for the content slot is measured with constraints.a,
                // but only the one picked by q_2.Y is kept for v_2.i.
                val placeables =
                    (subcomposeLayoutScope.a0("content", mainPageContent) as Iterable<l0_2>)
                        .map { measurable ->
                            measurable.o(constraints.a)
                        }
                contentPlacables.element = q_2.Y(placeables) as b1_2

                val contentPlaceable = contentPlacables.element
                return v_2.i(
                    subcomposeLayoutScope,
                    contentPlaceable.a_3,
                    contentPlaceable.b,
                    com.google.maps.android.compose.o_2(contentPlacables, 2)
                )
            }

            2 -> {
                val reaction = p1 as String
                val newsId = p2 as String

                val self = (first as NewsDetailView2)
                val listener = self.newsDetailListener
                // With no newsDetailListener set, the reaction is dropped; otherwise it goes to
                // onReaction with second as the NewsDetail.
                if (listener != null) {
                    (listener as NewsDetailActionListener).onReaction(second as NewsDetail, reaction)
                }
                return Unit
            }

            3 -> {
                val acc = p1 as Unit
                val element = p2 as kotlin.coroutines.f_2
                // p1 is the Unit accumulator and p2 a context element; the array in first and the
                // IntRef in second are passed to CombinedContext.e.
                return CombinedContext.e(
                    first as Array<kotlin.coroutines.h_2?>,
                    second as Ref.IntRef,
                    acc,
                    element,
                )
            }

            else -> {
                // Any kind other than 0 to 3 lands here, negative values included.
                val composer = p1 as p_2
                val changed = p2 as Int
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.w(
                        androidx.compose.ui.m_2.a,
                        10f,
                        0f,
                        10f,
                        0f,
                        10
                    )
                    val avh = second as ListArticleTagAVH
                    val tags = first as List<*>
                    // MultiActionHandler(22, avh, tags) is rebuilt only when h returns true for
                    // avh or tags or H returns the sentinel.
                    val obj = composer.h(avh) or composer.h(tags)
                    var rememberedHandler = composer.H()

                    if (obj || rememberedHandler === empty) {
                        rememberedHandler = MultiActionHandler(22, avh, tags)
                        composer.c0(rememberedHandler)
                    }
                    SharedHelpers.ArticleTags(
                        tags,
                        modifier,
                        rememberedHandler as (Any?) -> Unit,
                        composer,
                        48,
                    )
                }
                return Unit
            }
        }
    }
}
