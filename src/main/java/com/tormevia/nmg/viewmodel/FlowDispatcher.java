/*
 * Turns an upstream f2_2 into a Flow whose collect wraps the downstream collector in a wrapper
 * chosen by kind and lets the upstream feed that wrapper. Kind 0 uses the pair filter collector, 1
 * the news collector and 2 the second news collector; any other kind uses the homepage collector.
 * The upstream's result is passed back unchanged when it signals suspension and replaced by Unit
 * otherwise. This follows the Kotlin convention that a suspend call that finished returns its
 * value directly.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.viewmodel.homepage.HomepageFlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.f2_2;

public final class FlowDispatcher implements Flow {
    // Selects which collector wraps the downstream collector.
    public final int kind;
    public final f2_2 upstream;

    public FlowDispatcher(f2_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                PairFilterCollector pairFilterCollector = new PairFilterCollector(collector);
                f2_2 source = this.upstream;
                // COROUTINE_SUSPENDED must go back untouched so the caller's continuation is
                // resumed later; any other result means collection ended and is reported as Unit.
                Object result = source.a(pairFilterCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                NewsMapNotNullCollector newsMapNotNullCollector = new NewsMapNotNullCollector(collector);
                f2_2 source = this.upstream;
                Object result = source.a(newsMapNotNullCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                NewsSecondMapNotNullCollector newsSecondMapNotNullCollector = new NewsSecondMapNotNullCollector(collector);
                f2_2 source = this.upstream;
                Object result = source.a(newsSecondMapNotNullCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Any kind outside 0 to 2, negative values included, ends up with the homepage
                // collector.
                HomepageFlowCollector homepageFlowCollector = new HomepageFlowCollector(collector);
                f2_2 source = this.upstream;
                Object result = source.a(homepageFlowCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
