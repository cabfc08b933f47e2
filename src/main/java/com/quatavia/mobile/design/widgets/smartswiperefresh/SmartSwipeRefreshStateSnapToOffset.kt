/*
 * Jumps the offset to value dp at once, and snapTo also stops any running offset animation.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.ui.unit.Dp

/*
 * 页面功能：SmartSwipeRefreshState 的拓展方法，直接跳到指定偏移
 */

suspend fun SmartSwipeRefreshState.snapToOffset(value: Float) {
    offsetAnimatable.snapTo(Dp(value))
}
