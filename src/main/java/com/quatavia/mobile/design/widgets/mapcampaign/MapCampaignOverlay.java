/*
 * Defers drawing one map campaign icon until the Compose runtime invokes it with a composer. kind
 * 0 calls DrawableLoader.SelectIcon and any other value calls UnselectIcon. Both get the same
 * title, image, click action and flags, and the changed argument is ignored.
 */
package com.quatavia.mobile.design.widgets.mapcampaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.graphics.x_2;

import drawable.DrawableLoader;

import functions.ActionFunction;
import functions.ItemClickListener;

import kotlin.Unit;

public final class MapCampaignOverlay implements ItemClickListener {
    public final int kind;
    public final String title;
    public final x_2 image;
    public final ActionFunction onClick;
    /**
     * Before use the lowest bit is set and the result is passed through q_2.g0, so 2 is forwarded
     * as q_2.g0(3); an odd value such as 3 is forwarded as it is.
     */
    public final int changedFlags;

    public MapCampaignOverlay(String title, x_2 image, ActionFunction onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.image = image;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    int flags = q_2.g0(changedFlags | 1);
                    x_2 image = this.image;
                    ActionFunction onClick = this.onClick;
                    DrawableLoader.SelectIcon(title, image, onClick, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = q_2.g0(changedFlags | 1);
                    x_2 image = this.image;
                    ActionFunction onClick = this.onClick;
                    DrawableLoader.UnselectIcon(title, image, onClick, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
