/*
 * Fakes a refresh for preview mode by showing refreshing for two seconds and then clearing it.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import kotlinx.coroutines.delay

/*
 * 页面功能：SmartSwipeRefresh 中设置预览模式时刷新任务
 */

suspend fun runSmartSwipeRefreshPreview(
    smartSwipeRefreshState: SmartSwipeRefreshState
) {
    smartSwipeRefreshState.setRefreshing(true)
    smartSwipeRefreshState.setSwipeEnabled(true)
    delay(2000)
    // Swipe stays enabled after refreshing ends.
    smartSwipeRefreshState.setRefreshing(false)
}
