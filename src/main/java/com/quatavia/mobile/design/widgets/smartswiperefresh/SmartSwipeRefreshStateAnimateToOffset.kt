package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp

/*
 * 页面功能：SmartSwipeRefreshState 的拓展方法，以动画移动到指定偏移
 */

suspend fun SmartSwipeRefreshState.animateToOffset(value: Float) =
    offsetAnimatable.animateTo(
        targetValue = Dp(value),
        animationSpec = tween(1000)
    )
