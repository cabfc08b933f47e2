package com.quatavia.mobile.design.widgets.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 原生广告
 * @param data NativeAdData广告数据
 * @param modifier 修饰符
 * @param onClickPlay 播放回调
 * @param onItemImpression 广告曝光回调
 */
@Composable
fun NativeAdViewCardContent(
    data: NativeAdData = NativeAdItem(),
    modifier: Modifier,
    onClickPlay: () -> Unit = NativeAdViewCardClickPlay,
    onItemImpression: (data: NativeAdData) -> Unit = NativeAdViewCardImpression,
) {
    // Unlike NativeAdViewContent, no mode is passed here, so NativeAdViewCard's own layout
    // applies; the default data is NativeAdItem, not a list item.
    NativeAdViewCard(
        data = data,
        modifier = modifier,
        onClickPlay = onClickPlay,
        onItemImpression = onItemImpression
    )
}
