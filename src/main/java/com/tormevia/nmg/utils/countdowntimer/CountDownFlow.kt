/*
 * Builds a cold flow that counts down from total to zero, one value per second, with start, tick
 * and finish callbacks; it runs only when collected.
 */
package com.tormevia.nmg.utils.countdowntimer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun countDownCoroutines(
    total: Int,
    onStart: (() -> Unit)?,
    onFinish: (() -> Unit)?,
    onTick: (Int) -> Unit
) =
    flow {
        // total 2 emits 2, 1, 0 and then waits one more second before onFinish runs.
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }
        .onStart { onStart?.invoke() }
        .onCompletion { if (it == null) onFinish?.invoke() }
        .catch { onFinish?.invoke() }
        .onEach { onTick.invoke(it) }
