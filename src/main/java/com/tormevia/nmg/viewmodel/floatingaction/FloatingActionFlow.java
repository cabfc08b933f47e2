/*
 * Wraps a source flow so that each collector is first wrapped in a FloatingActionCollector, which
 * then receives the source's values in place of the downstream collector.
 */
package com.tormevia.nmg.viewmodel.floatingaction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.r2_2;

public final class FloatingActionFlow implements Flow {
    public final r2_2 source;

    public FloatingActionFlow(r2_2 source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FloatingActionCollector floatingActionCollector = new FloatingActionCollector(collector);
        Object result = this.source.collect(floatingActionCollector, continuation);
        // The suspension marker must go back up unchanged so the caller waits for the collection
        // to resume; any other result means collection ended and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
