/*
 * Holds every argument of one ViewPlayerControlUI call, so that invoking it repeats that call with
 * whichever Composer is given.
 */
package com.quatavia.mobile.design.widgets.videoplayer

import androidx.compose.runtime.Composer

// Gọi lại ViewPlayerControlUI khi recompose
internal class ViewPlayerControlContent(
    private val boxScope: androidx.compose.foundation.layout.p_2,
    private val state: PlayerState,
    private val onClickPlayPrevious: (() -> Unit)?,
    private val onClickPlay: (() -> Unit)?,
    private val onClickPlayNext: (() -> Unit)?,
    private val onFullScreenClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored. changedFlags gets bit 0 set and goes through q_2.g0, as in the preview
     * contents, while defaultFlags is passed unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ViewPlayerControlUI(
            boxScope,
            state,
            onClickPlayPrevious,
            onClickPlay,
            onClickPlayNext,
            onFullScreenClick,
            p1,
            androidx.compose.runtime.q_2.g0(changedFlags or 0x1),
            defaultFlags,
        )
    }
}
