/*
 * Builds the content of a voting button inside a constraint scope. Each pass that is not skipped
 * resets the scope, takes two references from it and builds a button modifier from color and
 * shape. It then emits a node holding showText, followed by an image chosen by voted. The
 * constraint blocks are cached through composer.H and c0: ConstraintBlock kind 0 for the button
 * and AnchorConstraintBlock for the image. The composer calls around the node (W, then l or f0,
 * then the b0 updates, then p(true) and p(false)) run in a fixed order and must stay in that
 * sequence.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.layout.x1
import androidx.compose.material.k5_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.text.k0_2
import com.quatavia.mobile.design.R
import kotlin.jvm.internal.Lambda

class MapCampaignVotingButtonContentLambda(
    private val scope: androidx.constraintlayout.compose.q_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Any?,
    private val color: Long,
    private val shape: t.e_2,
    private val voted: Boolean,
    private val showText: String,
) : Lambda<Any?>(2),
    (Any?, Any?) -> Any? {
    /**
     * Bridge from the untyped form: p2 may be any Number and is truncated with toInt() before the
     * typed overload runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as l_2, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: l_2, flags: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((flags and 0xb xor 2) == 0 && (composer as p_2).x()) {
            composer.L()
            return
        }
        // scope.a is cleared and scope.c is set to 0 at the start of every pass that is not
        // skipped, before any reference is fetched.
        scope.a.clear()
        scope.c = 0
        val view = scope
        (composer as p_2).S(-1300488351)
        var references = view.b
        // references is created by f5.l_2 only when view.b is null and is stored back, so later
        // passes reuse the same object.
        if (references == null) {
            references = f5.l_2(view)
            view.b = references
        }
        val m = references.b as androidx.constraintlayout.compose.q_2
        // Both refs come from m.b() in a fixed order: the first, relatedRef, is used for the image
        // and captured by ConstraintBlock; the second, buttonTextRef, is used for the button
        // modifier.
        val relatedRef = m.b()
        val buttonTextRef = m.b()
        val icon = androidx.compose.ui.m_2.a
        // The chain starts from the base modifier icon, which is reused below as the start of the
        // text and image chains; 40f, then color and shape, then 22f with mask 11, then 180f.
        val button = x1.b(
            androidx.compose.foundation.layout.b_2.w(
                androidx.compose.foundation.f_2.f(
                    x1.c(icon, 40f),
                    color,
                    shape,
                ),
                0.0f,
                0.0f,
                22f,
                0.0f,
                11,
            ),
            180f,
            0.0f,
            2,
        )
        // Remembered constraint block, recreated when the icon reference changes
        val relatedChanged = composer.f(relatedRef)
        var buttonMeasurer = composer.H()
        val empty = androidx.compose.runtime.k_2.a
        if (relatedChanged || buttonMeasurer === empty) {
            // Kind 0 captures relatedRef, so reusing a cached block after relatedRef changed would
            // keep constraining against the old reference.
            buttonMeasurer = ConstraintBlock(relatedRef, 0)
            composer.c0(buttonMeasurer)
        }
        @Suppress("UNCHECKED_CAST")
        val constrainedButton = androidx.constraintlayout.compose.q_2.a(
            button,
            buttonTextRef,
            buttonMeasurer as (Any?) -> Any?,
        )
        val anchor = androidx.compose.foundation.layout.n_2.e(
            androidx.compose.ui.b_2.a,
            false,
        )
        // Both values are read before W() opens the node and are written into it inside the also
        // block.
        val compositeKeyHash = composer.P
        val baseContext = composer.m()
        val box = androidx.compose.ui.a_2.d(composer, constrainedButton)
        val updater = androidx.compose.ui.node.g.b.also {
            composer.W()
            // composer.O selects the branch: when it is true, the g.b factory is passed to l; when
            // it is false, f0 is called instead.
            if (composer.O) {
                composer.l(it)
            } else {
                composer.f0()
            }
            androidx.compose.runtime.q_2.b0(
                composer,
                androidx.compose.ui.node.g.g,
                anchor,
            )
            androidx.compose.runtime.q_2.b0(
                composer,
                androidx.compose.ui.node.g.f,
                baseContext,
            )
            val setCompositeKeyHash = androidx.compose.ui.node.g.j
            // The g.j setter is applied when composer.O is true or when the value from H() differs
            // from compositeKeyHash, and the hash is passed twice to a_2.F.
            if (composer.O || composer.H() != compositeKeyHash) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.F(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            androidx.compose.runtime.q_2.b0(
                composer,
                androidx.compose.ui.node.g.d,
                box,
            )
            val boxScope = androidx.compose.foundation.layout.q_2.a
            val textColor = androidx.compose.ui.graphics.x_2.f
            // The style passed to k0_2 combines x_2.f, a size produced by o5.f_2.f from 18f and
            // the composer, and v_2(700).
            val fontWeight = androidx.compose.ui.text.font.v_2(700)
            val fontSize = o5.f_2.f(composer, 18f)
            val textStyle = k0_2(
                textColor,
                fontSize,
                fontWeight,
                null,
                0L,
                0,
                0L,
                16777208,
            )
            // showText uses a modifier from boxScope.a(icon, b_2.e) followed by b_2.w with 55f as
            // its first value, and textStyle is passed near the end.
            k5_2.b(
                showText,
                androidx.compose.foundation.layout.b_2.w(
                    boxScope.a(
                        icon,
                        androidx.compose.ui.b_2.e,
                    ),
                    55f,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                textStyle,
                composer,
                0,
                3072,
                57340,
            )
            // composer.p is called with true after the text and with false after the image, so the
            // image call sits between these two calls.
            composer.p(true)
            // The drawable is picked again on each pass that is not skipped: voted true gives
            // dining_voting_selected, false gives dining_voting.
            val image = if (voted) {
                R.drawable.dining_voting_selected
            } else {
                R.drawable.dining_voting
            }
            val iconModifier = x1.c(
                x1.o(
                    icon,
                    50f,
                ),
                36f,
            )
            var iconMeasurer = composer.H()
            // This slot has no dependency check, unlike buttonMeasurer: the singleton is stored
            // once when the k_2.a marker is found and reused afterwards.
            if (iconMeasurer === empty) {
                iconMeasurer = AnchorConstraintBlock
                composer.c0(iconMeasurer)
            }
            @Suppress("UNCHECKED_CAST")
            val constrainedIcon = androidx.constraintlayout.compose.q_2.a(
                iconModifier,
                relatedRef,
                iconMeasurer as (Any?) -> Any?,
            )
            // The painter from j_2.o is drawn with an empty string as its second argument and with
            // constrainedIcon, which ties it to relatedRef.
            androidx.compose.foundation.f_2.c(
                com.facebook.appevents.j_2.o(
                    image,
                    composer,
                    0,
                ),
                "",
                constrainedIcon,
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120,
            )
            composer.p(false)
        }
    }
}
