/*
 * Presents one Flow type whose collect behaviour is chosen by caseIndex. Each case wraps the
 * downstream collector in a different filter and collects upstream through it. For values other
 * than 0 and 1, upstream must itself be a SwitchableFlow, so instances nest: with caseIndex 2
 * around an inner caseIndex 1, the collector is wrapped first in AppOpenAdNotNullFilter and then
 * in AppOpenAdFilter before the r2_2 source is collected.
 */
package com.tormevia.nmg.utils.interfaces;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.j2_2;
import kotlinx.coroutines.flow.r2_2;

public final class SwitchableFlow implements Flow {

    public final Flow upstream;

    public final int caseIndex;

    public SwitchableFlow(int caseIndex, Flow flow) {
        this.caseIndex = caseIndex;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // upstream must match the case: j2_2 for 0, r2_2 for 1 and SwitchableFlow otherwise. A
        // mismatch throws ClassCastException when collect runs.
        switch (caseIndex) {
            case 0: {
                final Object collect = j2_2.l((j2_2) upstream, new AutoCloseOvertimeTracker(flowCollector), continuation);
                // Returning COROUTINE_SUSPENDED unchanged lets the caller's continuation resume
                // later; any other result means collection finished, and it is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 1: {
                final Object collect = ((r2_2) upstream).collect(new AppOpenAdFilter(flowCollector), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            default: {
                // Any caseIndex other than 0 or 1, including negative ones, lands here and
                // recurses into the nested SwitchableFlow.
                final Object collect = ((SwitchableFlow) upstream).collect(new AppOpenAdNotNullFilter(flowCollector), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
        }
    }

}
