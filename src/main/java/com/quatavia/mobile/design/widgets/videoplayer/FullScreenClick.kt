/*
 * Adapts an onFullScreenClick lambda to Function0; each invoke calls it once.
 */
package com.quatavia.mobile.design.widgets.videoplayer

internal class FullScreenClick(private val onFullScreenClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onFullScreenClick()
    }
}
