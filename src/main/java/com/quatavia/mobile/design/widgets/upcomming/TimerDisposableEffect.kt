/*
 * Starts the timer on a Default-dispatcher coroutine when the effect enters composition and
 * cancels it when the effect leaves.
 */
package com.quatavia.mobile.design.widgets.upcomming

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerDisposableEffect(
    val count: Int,
    val elapsedTime: MutableState<Int>,
    val onCountChange: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        // This scope is created fresh here, so only the onDispose cancel below stops the job.
        val job: Job = CoroutineScope(Dispatchers.Default).launch {
            timerJob(count, onCountChange, elapsedTime)
        }
        return scope.onDispose {
            job.cancel()
        }
    }
}
