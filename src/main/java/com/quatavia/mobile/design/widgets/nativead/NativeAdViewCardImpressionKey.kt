/*
 * Binds one ad data object to an impression callback, so every invocation reports that same stored
 * object.
 */
package com.quatavia.mobile.design.widgets.nativead

/**
 * 广告曝光回调，上报的是持有的广告数据而不是传入的key
 */
internal class NativeAdViewCardImpressionKey(
    private val onItemImpression : (key: NativeAdData) -> Unit,
    private val data: NativeAdData,
) : (key: NativeAdData) -> Unit {
    /**
     * Example: built with ad A, invoke(B) calls onItemImpression(A).
     */
    override fun invoke(key: NativeAdData) {
        onItemImpression(data)
    }
}
