/*
 * Holds a FooterUserAction call's arguments and, when invoked, repeats
 * ReelWidgets.FooterUserAction with them, passing changed with its lowest bit set through q_2.g0.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class FooterUserActionRecompose internal constructor(
    private val reel: ReelItem,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        ReelWidgets.FooterUserAction(reel, modifier, composer, androidx.compose.runtime.q_2.g0(changed or 1))
    }
}
