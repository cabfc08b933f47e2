/*
 * Wraps a source flow so that collecting it sends every upstream value through a collector chosen
 * by kind: 0 uses TripleMappingCollector, 1 uses TrueFilterCollector, and any other value uses
 * FalseFilterCollector. Nothing runs until collect is called. Each call builds a new wrapper
 * around the given downstream collector.
 */
package com.tormevia.nmg.journey.tv.detail;

import com.tormevia.nmg.viewmodel.digitalcover.FalseFilterCollector;
import com.tormevia.nmg.viewmodel.digitalcover.TrueFilterCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.w1_2;

// Collects the source flow through the collector wrapper selected by kind.
public final class DetailFlow implements Flow {
    public final int kind;
    public final w1_2 source;

    public DetailFlow(w1_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = this.source.collect(new TripleMappingCollector(collector), continuation);
                // A suspended source returns the COROUTINE_SUSPENDED marker, which must be handed
                // back unchanged so that the caller suspends too. Any other result means
                // collection finished, and it is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object result2 = this.source.collect(new TrueFilterCollector(collector), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            default:
                Object result3 = this.source.collect(new FalseFilterCollector(collector), continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
        }
    }
}
