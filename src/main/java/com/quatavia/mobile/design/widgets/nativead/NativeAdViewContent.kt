package com.quatavia.mobile.design.widgets.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 原生广告
 * @param data NativeAdData广告数据
 * @param modifier 修饰符
 * @param mode 列表样式
 * @param onClickPlay 播放回调
 * @param onItemImpression 广告曝光回调
 */
@Composable
fun NativeAdViewContent(
    modifier: Modifier,
    data: NativeAdData = NativeAdListItem(),
    mode: NativeAdStyleMode = NativeAdStyleMode.LIST,
    onClickPlay: () -> Unit = NativeAdViewClickPlay,
    onItemImpression: (data: NativeAdData) -> Unit = NativeAdViewImpression,
) {
    // Pure pass-through; the list mode default and the logging callbacks are what this wrapper
    // adds over calling NativeAdView directly.
    NativeAdView(
        modifier = modifier,
        data = data,
        mode = mode,
        onClickPlay = onClickPlay,
        onItemImpression = onItemImpression
    )
}
