/*
 * Placeholder impression callback that prints the received ad data to standard output.
 */
package com.quatavia.mobile.design.widgets.nativead

/**
 * 广告曝光回调
 */
internal object NativeAdViewImpression: (data: NativeAdData) -> Unit {
    override fun invoke(it: NativeAdData) {
        println("onItemImpression ${it}")
    }
}
