/*
 * Turns an upstream r2_2 into a Flow whose collect wraps the downstream collector in a wrapper
 * chosen by kind and lets the upstream drive it. Kind 0 uses the login/registration collector, 1
 * the digital cover collector and 2 the first verification code collector; any other kind uses the
 * second verification code collector. As in FlowDispatcher, the suspension marker is returned
 * unchanged, and a call that finished without suspending is reported as Unit.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.viewmodel.digitalcover.DigitalCoverMapNotNullCollector;
import com.tormevia.nmg.viewmodel.emailinputverificationcode.VerifyCodeMapNotNullCollector;
import com.tormevia.nmg.viewmodel.emailinputverificationcode.VerifyCodeSecondMapNotNullCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.r2_2;

public final class StateFlowDispatcher implements Flow {
    // Selects which collector wraps the downstream collector.
    public final int kind;
    public final r2_2 upstream;

    /**
     * kind never changes after construction, so an instance applies the same wrapper to every
     * collector it is given.
     */
    public StateFlowDispatcher(r2_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                LoginRegMapNotNullCollector loginRegCollector = new LoginRegMapNotNullCollector(collector);
                r2_2 source = this.upstream;
                // Passing the suspension marker back lets the coroutine machinery resume the
                // caller later; any other return means the upstream has finished.
                Object result = source.a(loginRegCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                DigitalCoverMapNotNullCollector digitalCoverCollector = new DigitalCoverMapNotNullCollector(collector);
                r2_2 source = this.upstream;
                Object result = source.a(digitalCoverCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                VerifyCodeMapNotNullCollector verifyCodeCollector = new VerifyCodeMapNotNullCollector(collector);
                r2_2 source = this.upstream;
                Object result = source.a(verifyCodeCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Any kind other than 0, 1 or 2, negatives included, ends up here.
                VerifyCodeSecondMapNotNullCollector verifyCodeSecondCollector = new VerifyCodeSecondMapNotNullCollector(collector);
                r2_2 source = this.upstream;
                Object result = source.a(verifyCodeSecondCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
