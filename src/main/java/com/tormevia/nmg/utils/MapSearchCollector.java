/*
 * Combines an incoming value with the current value of source, read through source.d(), using the
 * CameraZoomSelector, and passes the result to liveData.j. caseIndex fixes the argument order, so
 * one class can serve either input of the two-argument selector.
 */
package com.tormevia.nmg.utils;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;

import com.tormevia.nmg.viewmodel.mapsearch.CameraZoomSelector;

import kotlin.Unit;

public final class MapSearchCollector implements cj.k_2 {

    public final s0_2 liveData;
    public final CameraZoomSelector transform;

    public final t0_2 source;

    public final int caseIndex;

    public MapSearchCollector(s0_2 liveData, CameraZoomSelector transform, t0_2 s, int caseIndex) {
        this.caseIndex = caseIndex;
        this.liveData = liveData;
        this.transform = transform;
        this.source = s;
    }

    @Override
    public final Object invoke(Object t) {
        // caseIndex 0 puts the incoming value first and the source value second. Any other value
        // swaps them: with caseIndex 1 and input t, the call is transform.invoke(source.d(), t).
        switch (caseIndex) {
            case 0: {
                liveData.j(
                        transform.invoke(t, this.source.d()));

                return Unit.INSTANCE;
            }
            default: {
                liveData.j(
                        transform.invoke(this.source.d(), t));

                return Unit.INSTANCE;
            }
        }
    }
}
