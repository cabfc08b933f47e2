/*
 * Wraps a StateFlow so that collecting it sends values through one of three collectors chosen by
 * mode. Mode 0 uses SixDigitFilter, mode 1 uses SixDigitCheckMapper and any other mode uses
 * CodeLengthMapper, each wrapping the downstream collector. As in LoginStepCollector, the
 * suspension marker is passed up as-is and any other result becomes Unit.
 */
package com.tormevia.nmg.viewmodel.logininmain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class LoginStepFlow implements Flow {
    public final StateFlow source;
    public final int mode;


    /**
     * The constructor takes source first and mode second, the reverse of the field order.
     */
    public LoginStepFlow(StateFlow source, int mode) {
        this.mode = mode;
        this.source = source;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Every mode above 1, such as 2 or 5, and every negative mode picks CodeLengthMapper.
        switch (this.mode) {
            case 0: {
                SixDigitFilter filter = new SixDigitFilter(collector);
                // By the StateFlow contract, collect never completes normally, so this returns the
                // suspension marker or ends by cancellation.
                Object result = this.source.collect(filter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                SixDigitCheckMapper mapper = new SixDigitCheckMapper(collector);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                CodeLengthMapper mapper = new CodeLengthMapper(collector);
                Object result = this.source.collect(mapper, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
