/*
 * Captures every argument of a YouTubePlayerContent call, including the change and default flags.
 * Invoking it with a Composer repeats that call, and only the change flags are altered.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;

import cj.CallbackHolder;
import cj.ItemClickListener;
import kotlin.Unit;

public final class PlayerOverlayLambda implements ItemClickListener {
    public final LifecycleOwner $anticipatedHeight;
    public final Context $activity;
    public final VideoItem $controller;
    public final CallbackHolder $onPlay;
    public final CallbackHolder $onBack;
    public final VideoPlayerConfig $config;
    public final PlayerState $state;
    public final ItemClickListener $content;
    public final int $$changed;
    public final int $$default;

    /**
     * Each argument is stored in the field of the same name and later passed back in this same
     * order.
     */
    public PlayerOverlayLambda(final LifecycleOwner $anticipatedHeight, final Context $activity, final VideoItem $controller, final CallbackHolder $onPlay, final CallbackHolder $onBack, final VideoPlayerConfig $config, final PlayerState $state, final ItemClickListener $content, final int $$changed, final int $$default) {
        this.$anticipatedHeight = $anticipatedHeight;
        this.$activity = $activity;
        this.$controller = $controller;
        this.$onPlay = $onPlay;
        this.$onBack = $onBack;
        this.$config = $config;
        this.$state = $state;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Only the change flags are adjusted: their lowest bit is set and they pass through g0,
        // while the default flags go through as captured.
        final int m0 = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
        final ItemClickListener content = this.$content;
        final int defaults = this.$$default;
        // This argument order must stay in step with YouTubePlayerContent's parameter list, or
        // captured values would reach the wrong parameters.
        VideoPlayerScreenKt.YouTubePlayerContent(this.$anticipatedHeight, this.$activity, this.$controller, this.$onPlay, this.$onBack, this.$config, this.$state, content, composer, m0, defaults);
        return Unit.INSTANCE;
    }
}
