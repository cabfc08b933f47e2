/*
 * Holds a start time and cached items; reset empties the list and restarts the clock now.
 */
package com.tormevia.nmg.utils

import android.os.SystemClock

/**
 * 缓存列表与计时器
 */
object ElapsedTimer {
    // 开始时间
    var startTimeMillis = -1L
    // 已经缓存的的内容
    var cachedItems: List<Any> = listOf()

    fun reset() {
        startTimeMillis = -1
        cachedItems = listOf()
        // 重新计时
        startTimeMillis = System.currentTimeMillis()
    }

}
