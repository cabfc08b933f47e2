/*
 * Replays ReelWidgets.ReelActionButtonGroup with the stored modifier, changed ORed with 1 and
 * passed through q_2.g0, and defaultMask unchanged in the last position.
 */
package com.quatavia.mobile.design.widgets.reel

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ReelActionButtonGroupRecompose internal constructor(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultMask: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        ReelWidgets.ReelActionButtonGroup(modifier, androidx.compose.runtime.q_2.g0(changed or 1), composer, defaultMask)
    }
}
