/*
 * Captures every argument of one of two restaurant composables so they can be called later through
 * invoke with a composer and a force value. The constructor chosen fixes switchId, and switchId
 * decides both which MapCampaignViewsKt function invoke calls and how the shared state field is
 * cast back. Each call passes changedBits with its lowest bit set through q_2.g0 and forwards the
 * stored fields unchanged.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.q_2;
import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ItemClickListener;
import app.theme.DesignTheme;

public final class DiningDetailComposable implements ItemClickListener {
    /**
     * Holds either the modifier from the first constructor or the flow from the second; invoke
     * casts it back by switchId, so the pairing must hold or the cast throws ClassCastException.
     */
    public final Object state;
    public final DesignTheme scope;
    public final ItemClickListener content;
    public final ActionFunction onDismiss;
    public final int changedBits;
    public final DiningRestaurantDetail item;
    public final CallbackHolder sheetState;
    public final ItemClickListener onClick;
    public final boolean enabled;
    public final boolean visible;
    public final int switchId;
    public final float elevation;

    /**
     * Sets switchId to 1, so invoke renders RestaurantDetails with this modifier as its first
     * argument.
     */
    public DiningDetailComposable(androidx.compose.ui.p_2 modifier, final DesignTheme scope, final ItemClickListener content, final ActionFunction onDismiss, final DiningRestaurantDetail item, final float elevation, final boolean enabled, final ItemClickListener onClick, final CallbackHolder sheetState, final boolean visible, final int changedBits) {
        this.switchId = 1;
        this.state = modifier;
        this.scope = scope;
        this.content = content;
        this.onDismiss = onDismiss;
        this.item = item;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.sheetState = sheetState;
        this.visible = visible;
        this.changedBits = changedBits;
    }

    /**
     * Sets switchId to 0, so invoke renders MapCampaignRestaurantView and passes this flow right
     * after the elevation.
     */
    public DiningDetailComposable(final DesignTheme scope, final ItemClickListener content, final ActionFunction onDismiss, final DiningRestaurantDetail item, final boolean enabled, final ItemClickListener onClick, final CallbackHolder sheetState, final float elevation, final kotlinx.coroutines.flow.j2_2 state, final boolean visible, final int changedBits) {
        this.switchId = 0;
        this.scope = scope;
        this.content = content;
        this.onDismiss = onDismiss;
        this.item = item;
        this.enabled = enabled;
        this.onClick = onClick;
        this.sheetState = sheetState;
        this.elevation = elevation;
        this.state = state;
        this.visible = visible;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object forceArg) {
        // Only 0 and 1 are ever set, so any value other than 0 takes the RestaurantDetails branch.
        if (switchId == 0) {
            l_2 $composer = (l_2) composerArg;
            int $force = ((Number) forceArg).intValue();
            // OR-ing 1 into changedBits sets its lowest bit before q_2.g0 sees it; both branches
            // do the same.
            int changedFlags = q_2.g0(this.changedBits | 1);
            kotlinx.coroutines.flow.j2_2 restaurantsFlow = (kotlinx.coroutines.flow.j2_2) state;
            final boolean isVisible = this.visible;
            MapCampaignViewsKt.MapCampaignRestaurantView(this.scope, this.content, this.onDismiss, this.item, this.enabled, this.onClick, this.sheetState, this.elevation, restaurantsFlow, isVisible, $composer, changedFlags);
            return kotlin.m_2.a;
        } else {
            l_2 $composer = (l_2) composerArg;
            int $force = ((Number) forceArg).intValue();
            int changedFlags = q_2.g0(this.changedBits | 1);
            final CallbackHolder sheetStateFinal = this.sheetState;
            boolean isExpand = this.visible;
            // Argument order differs from the other branch: the modifier comes first and the
            // elevation follows the item directly.
            MapCampaignViewsKt.RestaurantDetails((androidx.compose.ui.p_2) this.state, this.scope, this.content, this.onDismiss, this.item, this.elevation, this.enabled, this.onClick, sheetStateFinal, isExpand, $composer, changedFlags);
            return kotlin.m_2.a;
        }
    }
}
