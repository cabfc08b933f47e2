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
fun NativeAdViewItemContent(
    data: NativeAdData = NativeAdListItem(),
    modifier: Modifier,
    onClickPlay: () -> Unit = NativeAdViewItemClickPlay,
    onItemImpression: (data: NativeAdData) -> Unit = NativeAdViewItemImpression,
) {
    // Pass-through whose default data is NativeAdListItem, the list sample rather than the card
    // sample.
    NativeAdViewItem(
        data = data,
        modifier = modifier,
        onClickPlay = onClickPlay,
        onItemImpression = onItemImpression
    )
}
