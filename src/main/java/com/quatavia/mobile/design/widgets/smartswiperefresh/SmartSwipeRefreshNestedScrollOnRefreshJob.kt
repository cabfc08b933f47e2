package com.quatavia.mobile.design.widgets.smartswiperefresh

/*
 * 页面功能：SmartSwipeRefresh 中监听 SmartSwipeRefreshNestedScrollConnection 的 onRefresh 方法执行任务
 */

suspend fun runNestedScrollOnRefresh(onRefresh: suspend () -> Unit) {
     // Suspends until onRefresh returns, so the caller waits for the refresh to finish.
     onRefresh.invoke()
}
