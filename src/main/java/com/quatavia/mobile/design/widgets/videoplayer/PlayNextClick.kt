/*
 * Wraps onClickPlayNext as a Function0; each invoke calls it exactly once.
 */
package com.quatavia.mobile.design.widgets.videoplayer

internal class PlayNextClick(private val onClickPlayNext: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClickPlayNext()
    }
}
