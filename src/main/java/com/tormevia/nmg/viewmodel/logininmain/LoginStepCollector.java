/*
 * Wraps a source flow so that collecting it puts one of several filter collectors between the
 * source and the downstream collector, chosen by mode. Mode 0 uses LoginInMainNonEmptyFilter, 1
 * uses LoginInMainTrueFilter3, 2 uses LoginInMainTrueFilter5, 3 uses LoginInMainTrueFilter1, and
 * any other mode uses LoginInMainTrueFilter2. Each filter wraps the downstream collector, and the
 * source is collected into it with the caller's continuation.
 */
package com.tormevia.nmg.viewmodel.logininmain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoginStepCollector implements Flow {
    public final int mode;
    public final Flow source;


    public LoginStepCollector(Flow source, int mode) {
        this.mode = mode;
        this.source = source;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Mode is fixed at construction, so one instance always applies the same filter;
        // out-of-range modes such as 4 or -1 take the default branch.
        switch (this.mode) {
            case 0: {
                LoginInMainNonEmptyFilter filter = new LoginInMainNonEmptyFilter(collector);
                Object result = this.source.collect(filter, continuation);
                // The suspension marker is returned unchanged so the caller knows collection will
                // resume later; returning Unit instead would report completion too early. Any
                // other result becomes Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                LoginInMainTrueFilter3 filter = new LoginInMainTrueFilter3(collector);
                Object result = this.source.collect(filter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                LoginInMainTrueFilter5 filter = new LoginInMainTrueFilter5(collector);
                Object result = this.source.collect(filter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                LoginInMainTrueFilter1 filter = new LoginInMainTrueFilter1(collector);
                Object result = this.source.collect(filter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                LoginInMainTrueFilter2 filter = new LoginInMainTrueFilter2(collector);
                Object result = this.source.collect(filter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
