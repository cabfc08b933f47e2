/*
 * Captures a progress value and a seek callback, so invoking it with a Composer calls
 * ProgressSlider again with them.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import androidx.compose.runtime.Composer;

import cj.CallbackHolder;
import cj.ItemClickListener;
import kotlin.Unit;

public final class PlayerSizedLambda implements ItemClickListener {
    public final float $progress;
    public final CallbackHolder $onSeek;
    public final int $$changed;

    public PlayerSizedLambda(final float n, final CallbackHolder onSeek, final int n2) {
        this.$progress = n;
        this.$onSeek = onSeek;
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The stored change flags get their lowest bit set and pass through g0 before
        // ProgressSlider receives them.
        final int m0 = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
        VideoPlayerScreenKt.ProgressSlider(this.$progress, this.$onSeek, composer, m0);
        return Unit.INSTANCE;
    }
}
