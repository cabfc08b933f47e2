package com.tormevia.nmg.utils

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

class WithLatestFromCollector(
    private val lastValue: AtomicReference<Any?>,
    private val source: FlowCollector<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?) :
    FlowCollector<Any?> {

    /**
     * Combines each upstream value with the most recently stored one; values that arrive before
     * any stored value are dropped, not buffered.
     */
    override suspend fun emit(value: Any?) {
        // A stored null counts as "nothing yet", so a genuinely null latest value also drops the
        // emission.
        val latest = lastValue.get() ?: return // If there's nothing there yet, we will not collect this value.
        source.emit(transform(value, latest))
    }

}
