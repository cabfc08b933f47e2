/*
 * Emits one layout node and composes a ReelActionButtonGroup inside it. The node's modifier comes
 * from f_2.f applied to the base modifier with x_2.b and g0_2.a, and its measure policy from n_2.e
 * over b_2.a. Between W() and p(true) it calls l(factory) or f0(), stores the policy, local map,
 * key hash and modifier under node.g keys, then calls the group.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.layout.m0_2

internal object ReelActionButtonGroupLambda1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.o_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        // The group receives this plain base modifier, not the f_2.f result, which only the
        // enclosing node gets.
        val baseModifier = androidx.compose.ui.m_2.a
        val modifier: Modifier = androidx.compose.foundation.f_2.f(baseModifier, x_2.b, g0_2.a)
        val measurePolicy: m0_2 = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.a, false)
        val composerImpl = composer as androidx.compose.runtime.o_2
        val keyHash = composerImpl.P
        val localMap: l1_2 = composerImpl.m()
        val materialized: Modifier = androidx.compose.ui.a_2.d(composer, modifier)
        val factory = androidx.compose.ui.node.g.b
        composerImpl.W()
        if (composerImpl.O) {
            composerImpl.l(factory)
        } else {
            composerImpl.f0()
        }
        androidx.compose.runtime.q_2.b0(composer, measurePolicy, androidx.compose.ui.node.g.g)
        androidx.compose.runtime.q_2.b0(composer, localMap, androidx.compose.ui.node.g.f)
        val setKeyHash = androidx.compose.ui.node.g.j
        // The key hash is written only when O is set or H() differs from the keyHash read from P
        // earlier.
        if (composerImpl.O || composerImpl.H() != keyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.q_2.b0(composer, materialized, androidx.compose.ui.node.g.d)
        ReelWidgets.ReelActionButtonGroup(baseModifier, 6, composer, 0)
        composerImpl.p(true)
    }
}
