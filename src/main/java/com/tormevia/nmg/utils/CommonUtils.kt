package com.tormevia.nmg.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collection runs only while the owner is at least STARTED and suspends otherwise; the job is
 * cancelled with the lifecycle scope.
 */
fun <T> LifecycleOwner.collectWhenStarted(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}

/**
 * Values from this flow that arrive before other has emitted anything are dropped, not buffered.
 */
fun <T, B, R> Flow<T>.withLatestFrom(other: Flow<B>, transform: suspend (a: T, b: B) -> R): Flow<R> = flow {
    coroutineScope {
        val latestB = AtomicReference<B?>()
        val outerScope = this

        launch {
            try {
                other.collect { latestB.set(it) }
            } catch (e: CancellationException) {
                // Rethrowing here would not stop the outer collect, so the whole scope is
                // cancelled instead.
                outerScope.cancel(e) // cancel outer scope on cancellation exception, too
            }
        }
        // Emits only from this coroutine, so emit stays in the flow's own context.
        this@withLatestFrom.collect { a ->
            latestB.get()?.let { b -> emit(transform(a, b)) }
        }
    }
}
