/*
 * Captures a visibility flag, a dismiss action and a flag word. When invoked with a Composer it
 * calls MapCampaignViewsKt.MapCampaignVotingButton with them and returns Unit.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;

import functions.ActionFunction;
import functions.ItemClickListener;

import kotlin.Unit;

public final class MapCampaignBannerLambda implements ItemClickListener {
    public final boolean $visible;
    public final ActionFunction $onDismiss;
    public final int $$changed;
    
    public MapCampaignBannerLambda(boolean $visible, ActionFunction $onDismiss, int $$changed) {
        super();
        this.$visible = $visible;
        this.$onDismiss = $onDismiss;
        this.$$changed = $$changed;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        // Only p0 is used and must be a Composer; the button call gets $$changed with bit 1 set,
        // passed through q_2.g0.
        Composer $composer = (Composer) p0;
        int $changed = q_2.g0(this.$$changed | 1);
        MapCampaignViewsKt.MapCampaignVotingButton($visible, $onDismiss, $composer, $changed);
        return Unit.INSTANCE;
    }
}
