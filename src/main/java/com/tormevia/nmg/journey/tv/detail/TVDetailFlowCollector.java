/*
 * One Flow class serving seven pipelines. Each instance holds an upstream and a kind, and collect
 * wraps the downstream collector in the wrapper picked by kind. It then hands the upstream, the
 * wrapper and the continuation to j2_2.l. The wrapper receives every upstream value and decides
 * what reaches the downstream collector, so all filtering, mapping or delaying happens in the
 * wrapper classes rather than here. Kinds 0 to 5 each choose a distinct wrapper, and any other
 * value falls to the default.
 */
package com.tormevia.nmg.journey.tv.detail;

import com.tormevia.nmg.journey.tv.list.DebouncedUnitCollector;
import com.tormevia.nmg.journey.tv.list.TrackingUnitCollector;
import com.tormevia.nmg.journey.tv.main.DelayedEmitCollector;
import com.tormevia.nmg.journey.tv.main.NonNullMapCollector;
import com.tormevia.nmg.viewmodel.MapNotNullCollector1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.j2_2;

// Collects the upstream flow through the collector wrapper that kind selects.
public final class TVDetailFlowCollector implements Flow {
    public final int kind;
    public final j2_2 upstream;

    public TVDetailFlowCollector(j2_2 upstream, int i) {
        this.kind = i;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the collector in NotNullFilterCollector before collection starts.
                Object lVar = j2_2.l(this.upstream, new NotNullFilterCollector(collector), continuation);
                // This follows the suspend convention: if the call suspended, the
                // COROUTINE_SUSPENDED marker must be returned unchanged so that the caller
                // suspends too. Otherwise collection has finished and Unit is the result.
                if (lVar == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar;
                }
                return Unit.INSTANCE;
            case 1:
                // The same suspend check repeats in every branch; only the wrapper type differs,
                // here DelayedFlowEmitter.
                Object lVar2 = j2_2.l(this.upstream, new DelayedFlowEmitter(collector), continuation);
                if (lVar2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar2;
                }
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 and 3 use wrapper classes from the tv.list package, kinds 4 and 5 use
                // ones from tv.main, and the default uses one from the viewmodel package.
                Object lVar3 = j2_2.l(this.upstream, new TrackingUnitCollector(collector), continuation);
                if (lVar3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar3;
                }
                return Unit.INSTANCE;
            case 3:
                Object lVar4 = j2_2.l(this.upstream, new DebouncedUnitCollector(collector), continuation);
                if (lVar4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar4;
                }
                return Unit.INSTANCE;
            case 4:
                Object lVar5 = j2_2.l(this.upstream, new NonNullMapCollector(collector), continuation);
                if (lVar5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar5;
                }
                return Unit.INSTANCE;
            case 5:
                Object lVar6 = j2_2.l(this.upstream, new DelayedEmitCollector(collector), continuation);
                if (lVar6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar6;
                }
                return Unit.INSTANCE;
            // Every kind above 5, and any negative kind, uses MapNotNullCollector1.
            default:
                Object lVar7 = j2_2.l(this.upstream, new MapNotNullCollector1(collector), continuation);
                if (lVar7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return lVar7;
                }
                return Unit.INSTANCE;
        }
    }
}
