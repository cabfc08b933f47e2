/*
 * After an initial one-second wait, adds one to the state each second. When the value equals
 * count, it calls onCountChange and returns.
 */
package com.quatavia.mobile.design.widgets.upcomming

import androidx.compose.runtime.MutableState
import android.util.Log
import kotlinx.coroutines.delay

suspend fun timerJob(
    count: Int,
    onCountChange: () -> Unit,
    elapsedTime: MutableState<Int>
) {
    delay(1000)
    while (true) {
        elapsedTime.value++
        if (elapsedTime.value == count) {
            onCountChange()
            return
        }
        Log.d("TimerScreen", "Timer is still working " + elapsedTime.value)
        delay(1000)
    }
}
