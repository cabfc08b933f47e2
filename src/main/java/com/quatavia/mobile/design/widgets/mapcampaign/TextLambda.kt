/*
 * Two behaviors share this class, chosen by kind. Kind 0 composes a box holding listTag as black
 * semibold text. Any other kind turns a regex match into one list-item line, whose prefix depends
 * on whether listTag is "ul", "ol" or something else.
 */
package com.quatavia.mobile.design.widgets.mapcampaign

import androidx.compose.foundation.layout.x1
import androidx.compose.material.k5_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q_2
import androidx.compose.ui.m_2

import com.quatavia.mobile.design.R

import app.theme.LocalTypographyHolder
import app.theme.Typography

class TextLambda(
    val listTag: String,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as p_2
                val changed = p2 as Int
                // changed = 2 with x() true runs L() and emits nothing.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    val sizeModifier = x1.p(x1.c(m_2.a, 34f), 120f, 0f, 2)
                    val modifier = androidx.compose.foundation.layout.b_2.w(
                        sizeModifier,
                        10f,
                        0f,
                        10f,
                        0f,
                        10
                    )

                    val boxMeasurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e, false)
                    val currentDensity = composer.P
                    val currentLayoutDirection = composer.m()
                    val resolvedModifier = androidx.compose.ui.a_2.d(composer, modifier)

                    val constructor = androidx.compose.ui.node.g.b

                    composer.W()

                    // composer.O chooses between l(constructor) and f0(). The same flag also
                    // forces the F call below, even when H() already equals the value read from P.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.f0()
                    }

                    q_2.b0(composer, androidx.compose.ui.node.g.g, boxMeasurePolicy)
                    q_2.b0(composer, androidx.compose.ui.node.g.f, currentLayoutDirection)
                    val setCompositeKeyHash = androidx.compose.ui.node.g.j
                    if (composer.O || composer.H() != currentDensity) {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.F(
                            currentDensity,
                            composer,
                            currentDensity,
                            setCompositeKeyHash
                        )
                    }
                    q_2.b0(composer, androidx.compose.ui.node.g.d, resolvedModifier)

                    val localTextColor = com.facebook.appevents.h_2.t(composer, R.color.Black)
                    val style = (composer.k(LocalTypographyHolder.LocalTypography) as Typography).eleSemibold14
                    k5_2.b(
                        listTag, null, localTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65530
                    )

                    // p(true) pairs with the W() call above and comes after the text call.
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                val index = p1 as Int
                val matchResult = p2 as MatchResult
                val attributes = matchResult.groups
                // groups also counts group 0, so size > 1 means a first capture group exists. When
                // that group took no part in the match, text is an empty string.
                val text = if (attributes.size > 1) attributes[1]?.value ?: "" else ""
                // For example, listTag "ol", index 2 and group 1 "Milk" give "3. Milk", and "ul"
                // gives "• Milk". Any other tag returns "Milk" with no prefix.
                val result = when (listTag) {
                    "ul" -> {
                        "• $text"
                    }

                    "ol" -> {
                        "${index + 1}. $text"
                    }

                    else -> {
                        text
                    }
                }
                return result
            }
        }
    }
}
