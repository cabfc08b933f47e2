/*
 * Wraps an upstream flow, and when collected it wraps the downstream collector in a filter chosen
 * by kind: 0 uses MapNotNullCollector, 1 uses ChipVisibilityFilter, 2 uses PairFirstCollector, and
 * any other kind uses PairSecondTrueFilter. Kinds 2 and up cast the source to MapCoreFlowMapper,
 * so they chain onto another mapper. Kind 0 expects a w1_2 source and kind 1 an r2_2 source, and a
 * mismatched source throws ClassCastException.
 */
package com.tormevia.nmg.journey.map.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.r2_2;
import kotlinx.coroutines.flow.w1_2;

public final class MapCoreFlowMapper implements kotlinx.coroutines.flow.g {
    public final int kind;

    public final kotlinx.coroutines.flow.g source;

    public MapCoreFlowMapper(int i, kotlinx.coroutines.flow.g flow) {
        this.kind = i;
        this.source = flow;
    }

    @Override
    public final Object a(kotlinx.coroutines.flow.h_2 collector, kotlin.coroutines.c_2 continuation) {

        Object result;

        switch (this.kind) {
            case 0: {
                kotlinx.coroutines.flow.g upstreamFlow = this.source;
                MapNotNullCollector filteredCollector = new MapNotNullCollector(collector);
                result = ((w1_2) upstreamFlow).a(filteredCollector, continuation);
                // COROUTINE_SUSPENDED must pass through unchanged so that the caller suspends; any
                // other result means collection ended and is replaced by kotlin.m_2.a.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.m_2.a;
                }
                break;
            }

            case 1: {
                r2_2 upstreamFlow = (r2_2) this.source;
                ChipVisibilityFilter filteredCollector = new ChipVisibilityFilter(collector);
                result = upstreamFlow.a(filteredCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.m_2.a;
                }
                break;
            }

            case 2: {
                kotlinx.coroutines.flow.g upstreamFlow = this.source;
                PairFirstCollector filteredCollector = new PairFirstCollector(collector);
                // Example chain: a kind 2 mapper over a kind 3 mapper sends source values through
                // PairSecondTrueFilter first, then PairFirstCollector, then the given collector.
                result = ((MapCoreFlowMapper) upstreamFlow).a(filteredCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.m_2.a;
                }
                break;
            }

            default: {
                kotlinx.coroutines.flow.g upstreamFlow = this.source;
                PairSecondTrueFilter filteredCollector = new PairSecondTrueFilter(collector);
                result = ((MapCoreFlowMapper) upstreamFlow).a(filteredCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = kotlin.m_2.a;
                }
                break;
            }
        }
        return result;
    }
}
