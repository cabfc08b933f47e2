/*
 * Placeholder play callback that only prints a fixed message to standard output.
 */
package com.quatavia.mobile.design.widgets.nativead

/**
 * 播放回调
 */
internal object NativeAdViewItemClickPlay: () -> Unit {
    override fun invoke() {
        println("onClickPlay")
    }
}
