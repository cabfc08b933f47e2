/*
 * Captures the arguments of one of two category composables for a later invoke call with a
 * composer and a force value. The constructor sets switchId, which picks
 * MapCampaignCategoryListView or CategoryItemList and fixes whether data is cast to g2_2 or q_2.
 * Both branches pass changedBits with its lowest bit set through q_2.g0 and forward the other
 * fields unchanged.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.foundation.lazy.q_2;
import androidx.compose.runtime.l_2;
import functions.ActionFunction;
import functions.ItemClickListener;
import kotlinx.coroutines.flow.g2_2;
import app.theme.DesignTheme;

public final class DiningSheetComposable implements ItemClickListener {
    /**
     * Holds a g2_2 when switchId is 0 and a q_2 otherwise; invoke relies on this pairing for its
     * cast.
     */
    public final Object data;
    public final DesignTheme modifier;
    public final ItemClickListener content;
    public final int changedBits;
    public final int switchId;
    public final ActionFunction onConfirm;
    /**
     * Stores the DiningMarker that either constructor receives as sheetState.
     */
    public final DiningMarker onClick;
    public final float elevation;

    /**
     * switchId 0: elevation comes before the callbacks, both here and in the call invoke makes.
     */
    public DiningSheetComposable(DesignTheme modifier, final ItemClickListener listener, DiningMarker sheetState, final float elevation, final ActionFunction dimEnabled, final ItemClickListener action, final g2_2 data, final int changedBits) {
        this.switchId = 0;
        this.modifier=modifier;
        this.content=listener;
        this.onClick = sheetState;
        this.elevation = elevation;
        this.onConfirm = dimEnabled;
        this.onDismiss= action;
        this.data=data;
        this.changedBits=changedBits;
    }

    /**
     * switchId 1: data comes before elevation, matching the argument order of the CategoryItemList
     * call.
     */
    public DiningSheetComposable(DesignTheme modifier, final ItemClickListener listener, DiningMarker sheetState, final ActionFunction dimEnabled, final ItemClickListener action, final q_2 data, final float elevation, final int changedBits) {
        this.switchId = 1;
        this.modifier=modifier;
        this.content=listener;
        this.onClick = sheetState;
        this.onConfirm= dimEnabled;
        this.onDismiss=action;
        this.data=data;
        this.elevation = elevation;
        this.changedBits=changedBits;
    }


    /**
     * Both constructors set this from their action parameter.
     */
    public final ItemClickListener onDismiss;

    @Override
    public Object invoke(Object composerArg, Object forceArg) {
        int switchId = this.switchId;
        // Any switchId other than 0 falls to the default branch; the constructors only ever set 0
        // or 1.
        switch (switchId){
            case 0:{
                l_2 $composer = (l_2)composerArg;
                int $force = ((Number)forceArg).intValue();
                int changedFlags = androidx.compose.runtime.q_2.g0(this.changedBits | 1);
                MapCampaignViewsKt.MapCampaignCategoryListView(this.modifier, this.content, this.onClick, this.elevation, this.onConfirm, this.onDismiss, (g2_2)this.data, $composer, changedFlags);
                return kotlin.m_2.a;
            }
            default:{
                l_2 $composer = (l_2)composerArg;
                int $force = ((Number)forceArg).intValue();
                int changedFlags = androidx.compose.runtime.q_2.g0(this.changedBits | 1);
                MapCampaignViewsKt.CategoryItemList(this.modifier, this.content, this.onClick, this.onConfirm, this.onDismiss, (q_2)this.data, this.elevation, $composer, changedFlags);
                return kotlin.m_2.a;
            }
        }
    }
}
