/*
 * Flow collector that discards every value and returns Unit at once, so a flow can be collected
 * just to run its upstream work.
 */
package com.tormevia.nmg.activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitFlowCollector implements FlowCollector {
    /**
     * The five shared instances differ only in index, and emit gives the same result for each of
     * them.
     */
    public static final UnitFlowCollector fourCollector;
    public static final UnitFlowCollector oneCollector;
    public static final UnitFlowCollector threeCollector;
    public static final UnitFlowCollector twoCollector;
    public static final UnitFlowCollector zeroCollector = new UnitFlowCollector(0);
    public final int index;
    static {
        oneCollector = new UnitFlowCollector(1);
        twoCollector = new UnitFlowCollector(2);
        threeCollector = new UnitFlowCollector(3);
        fourCollector = new UnitFlowCollector(4);
    }
    /**
     * Any index is accepted, including values outside 0 to 4, which fall to the default branch.
     */
    public UnitFlowCollector(int index) {
        this.index = index;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
