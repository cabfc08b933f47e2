/*
 * Lays out a masked image and a column inside the constraint scope q_2 when invoked with a
 * composer and flag bits, or skips through L() when the flags allow it. Each call clears the
 * scope's references, reuses the ReferenceHolder kept in scope.b and takes three references from
 * it in a fixed order. The mask image is tied to maskRef with constraints built from contentRef,
 * and the column is tied to contentRef with constraints built from anchorRef.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import androidx.constraintlayout.compose.q_2
import com.quatavia.mobile.design.R
import com.quatavia.mobile.design.widgets.dining.ConstraintBlock
import holder.ReferenceHolder
import app.theme.CustomSystem
import app.theme.LocalShapesHolder

class ConstraintContentBlock(
    private val scope: q_2,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    item: ReelItem?
) : (l_2, Int) -> Unit {
    var item: ReelItem? = null

    override fun invoke(composer: l_2, flags: Int) {
        // The test reads ((flags and 0xB) xor 2) == 0, so it holds only when the 0xB bits equal
        // exactly 2: flags 2 or 6 reach the x() check, while flags 3 or 10 always lay out.
        if (flags and 0xB xor 2 == 0) {
            val composerImpl = composer as p_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }

        // Drop the references of the previous composition before creating new ones
        scope.a.clear()
        scope.c = 0

        val composerImpl = composer as p_2
        composerImpl.S(-748000958)

        // The holder is created once and stored back in scope.b, so later calls reuse that same
        // instance.
        var references = scope.b
        if (references == null) {
            references = ReferenceHolder(scope)
            scope.b = references
        }
        // owner must be a q_2; any other type throws ClassCastException here.
        val refScope = references.owner as q_2
        val contentRef = refScope.b()
        val anchorRef = refScope.b()
        val maskRef = refScope.b()

        val modifier = androidx.compose.ui.m_2.a
        // A new ConstraintBlock(contentRef, 1) is built and stored through c0 only when
        // f(contentRef) is true or H() returns the k_2.a marker; otherwise the value from H() is
        // reused.
        val contentRefChanged = composerImpl.f(contentRef)
        var maskConstraints = composerImpl.H()
        val empty = androidx.compose.runtime.k_2.a
        if (contentRefChanged || maskConstraints === empty) {
            maskConstraints = ConstraintBlock(contentRef, 1)
            composerImpl.c0(maskConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val maskModifier = q_2.a(modifier, maskRef, maskConstraints as (Any?) -> Unit)
        androidx.compose.foundation.f_2.c(
            com.facebook.appevents.j_2.o(
                R.drawable.reel_mask,
                composerImpl,
                0
            ),
            "",
            maskModifier,
            null,
            androidx.compose.ui.layout.h_2.g,
            0.0f,
            null,
            composerImpl,
            24624,
            104
        )

        val columnModifier = androidx.compose.foundation.layout.b_2.w(
            modifier,
            (composerImpl.k(LocalShapesHolder) as CustomSystem).padding,
            0.0f,
            10f,
            (composerImpl.k(LocalShapesHolder) as CustomSystem).padding,
            2
        )
        val anchorRefChanged = composerImpl.f(anchorRef)
        var contentConstraints = composerImpl.H()
        // Same caching rule as for the mask, but keyed on anchorRef with kind 2, so the column is
        // constrained against anchorRef.
        if (anchorRefChanged || contentConstraints === empty) {
            contentConstraints = ConstraintBlock(anchorRef, 2)
            composerImpl.c0(contentConstraints)
        }
        @Suppress("UNCHECKED_CAST")
        val contentModifier = q_2.a(columnModifier, contentRef, contentConstraints as (Any?) -> Unit)

        val measurePolicy = androidx.compose.foundation.layout.t_2.a(
            androidx.compose.foundation.layout.j_2.g((composerImpl.k(LocalShapesHolder) as CustomSystem).padding),
            androidx.compose.ui.b_2.p,
            composerImpl,
            0
        )
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, contentModifier)
        val factory = androidx.compose.ui.node.g.b
        composerImpl.W()
        // O picks the branch, l(factory) when true and f0() otherwise; the b0 calls after it set
        // the measure policy, local map and modifier in that order.
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.f0()
        }
        androidx.compose.runtime.q_2.b0(composerImpl, androidx.compose.ui.node.g.g, measurePolicy)
        androidx.compose.runtime.q_2.b0(composerImpl, androidx.compose.ui.node.g.f, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g.j
        // a_2.F runs only when O is true or the value from H() differs from compositeKeyHash, so
        // an unchanged hash skips it.
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.F(
                compositeKeyHash,
                composerImpl,
                compositeKeyHash,
                setCompositeKeyHash
            )
        }
        androidx.compose.runtime.q_2.b0(composerImpl, androidx.compose.ui.node.g.d, materializedModifier)
        throw NullPointerException()
    }
}
