/*
 * Wraps a play callback so each invocation simply forwards to it.
 */
package com.quatavia.mobile.design.widgets.nativead

/**
 * 播放回调
 */
internal class NativeAdViewCardClickAction(
    private val onClickPlay: () -> Unit
): () -> Unit {
    override fun invoke() {
        onClickPlay()
    }
}
