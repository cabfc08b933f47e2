/*
 * Re-runs ReelWidgets.ReelActionButton for the stored item, with changed ORed with 1 and passed
 * through q_2.g0.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer

internal class ReelActionButtonRecompose internal constructor(
    private val item: ReelActionItem,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        ReelWidgets.ReelActionButton(item, composer, androidx.compose.runtime.q_2.g0(changed or 1))
    }
}
