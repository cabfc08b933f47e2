/*
 * Emits one layout node whose measure policy comes from s1_2.b over j_2.a and b_2.j, with a
 * modifier from f_2.f using x_2.d, and composes three ReelActionButton children in it: a link icon
 * action and two toggle items. The node setup follows the same W(), l or f0, b0 and p(true)
 * sequence as ReelActionButtonGroupLambda1, and every button is called with flags 8.
 */
package com.quatavia.mobile.design.widgets.reel

import actions.IconAction
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.layout.t1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.x_2
import com.quatavia.mobile.design.R

internal object ReelActionButtonLambda1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Early return only when changed masked with 0xb equals 2 and x() returns true; changed 3
        // masks to 3, so the children are always emitted.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as androidx.compose.runtime.o_2
            if (composerImpl.x()) {
                composerImpl.L()
                return
            }
        }
        val modifier: Modifier = androidx.compose.foundation.f_2.f(androidx.compose.ui.m_2.a, x_2.d, g0_2.a)
        val measurePolicy: t1_2 = s1_2.b(androidx.compose.foundation.layout.j_2.a, androidx.compose.ui.b_2.j, composer, 0)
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
        if (composerImpl.O || composerImpl.H() != keyHash) {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(keyHash, composerImpl, keyHash, setKeyHash)
        }
        androidx.compose.runtime.q_2.b0(composer, materialized, androidx.compose.ui.node.g.d)
        // IconAction built with 4 and given the reel_link drawable.
        val linkItem = IconAction(4)
        linkItem.icon = R.drawable.reel_link
        ReelWidgets.ReelActionButton(linkItem, composer, 8)
        val likeItem = ToggleActionItem(0)
        val likeNormal = R.drawable.reel_like_normal
        likeItem.normalIcon = likeNormal
        val likeSelected = R.drawable.reel_like_selected
        likeItem.selectedIcon = likeSelected
        ReelWidgets.ReelActionButton(likeItem, composer, 8)
        // The second toggle reuses both like drawables, so it differs from the first only by its
        // constructor argument, 1 versus 0.
        val secondItem = ToggleActionItem(1)
        secondItem.normalIcon = likeNormal
        secondItem.selectedIcon = likeSelected
        ReelWidgets.ReelActionButton(secondItem, composer, 8)
        composerImpl.p(true)
    }
}
