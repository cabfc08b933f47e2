/*
 * Bundles four MapCampaignViewsKt calls behind one invokable object. Each constructor fixes $kind
 * and stores its arguments in shared, loosely typed fields, and invoke casts them back and makes
 * the matching call with the given Composer. Kind 0 calls MapCampaignBannerView, 1 BannerContent,
 * 2 MapCampaignRestaurantListView and 3 RestaurantList. A field's meaning therefore depends on
 * $kind, and the casts in invoke hold only for an object built by the matching constructor.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.Modifier;

import com.tormevia.nmg.journey.map.core.MapCampaignListHolder;

import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ItemClickListener;

import kotlin.Unit;

import kotlinx.coroutines.flow.g2_2;
import kotlinx.coroutines.flow.j2_2;

import app.theme.DesignTheme;

public final class MapCampaignComposableLambda implements ItemClickListener {
    // Selects which merged lambda body this instance runs
    public final int $kind;
    /**
     * Holds the banner data for kinds 0 and 1 but the ActionFunction for kinds 2 and 3.
     */
    public final java.lang.Object $data;
    public final java.lang.Object $state;
    public final DesignTheme $onSelect;
    /**
     * Holds a CallbackHolder for kinds 0 and 1 and an ItemClickListener for kinds 2 and 3, which
     * is why it is typed as the wider kotlin.Function.
     */
    public final kotlin.Function $onClick;
    public final float $height;
    /**
     * Carries the one argument that differs per kind: a g2_2 for kind 0, a Modifier for kind 1, a
     * j2_2 for kind 2 and an androidx.compose.foundation.lazy.q_2 for kind 3.
     */
    public final java.lang.Object $extra;
    public final int $$changed;
    
    public MapCampaignComposableLambda(MapCampaignBannerData $data, DesignTheme $onSelect, float $height, CallbackHolder $onClick, g2_2 $scrollBehavior, CallbackHolder $state, int $$changed) {
        super();
        this.$kind = 0;
        this.$data = $data;
        this.$onSelect = $onSelect;
        this.$height = $height;
        this.$onClick = $onClick;
        this.$extra = $scrollBehavior;
        this.$state = $state;
        this.$$changed = $$changed;
    }

    public MapCampaignComposableLambda(Modifier $modifier, MapCampaignBannerData $data, DesignTheme $onSelect, CallbackHolder $onClick, float $height, CallbackHolder $state, int $$changed) {
        super();
        this.$kind = 1;
        this.$extra = $modifier;
        this.$data = $data;
        this.$onSelect = $onSelect;
        this.$onClick = $onClick;
        this.$height = $height;
        this.$state = $state;
        this.$$changed = $$changed;
    }

    /**
     * Kinds 2 and 3 swap slots. The ActionFunction parameter named $onClick is stored in $data,
     * and the ItemClickListener parameter named $data is stored in $onClick. invoke reads them
     * back the same way round, so changing only one side would break its casts.
     */
    public MapCampaignComposableLambda(DesignTheme $onSelect, ActionFunction $onClick, ItemClickListener $data, MapCampaignListHolder $state, float $height, j2_2 $dragDistance, int $$changed) {
        super();
        this.$kind = 2;
        this.$onSelect = $onSelect;
        this.$data = $onClick;
        this.$onClick = $data;
        this.$state = $state;
        this.$height = $height;
        this.$extra = $dragDistance;
        this.$$changed = $$changed;
    }

    /**
     * Differs from the kind 2 constructor only by taking an androidx.compose.foundation.lazy.q_2
     * instead of a j2_2, and by where $height sits among the parameters.
     */
    public MapCampaignComposableLambda(DesignTheme $onSelect, ActionFunction $onClick, ItemClickListener $data, MapCampaignListHolder $state, androidx.compose.foundation.lazy.q_2 $listState, float $height, int $$changed) {
        super();
        this.$kind = 3;
        this.$onSelect = $onSelect;
        this.$data = $onClick;
        this.$onClick = $data;
        this.$state = $state;
        this.$extra = $listState;
        this.$height = $height;
        this.$$changed = $$changed;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        // Only p0 is read. Each branch passes the stored flags with bit 1 ORed in through q_2.g0
        // before its call, and any $kind other than 1 to 3 runs the kind 0 branch.
        switch (this.$kind) {
            default: {
                Composer $composer = (Composer) p0;
                int $changed = q_2.g0(this.$$changed | 1);
                MapCampaignViewsKt.MapCampaignBannerView(((MapCampaignBannerData) $data), $onSelect, ((float) $height), ((CallbackHolder) $onClick), ((g2_2) $extra), ((CallbackHolder) $state), $composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) p0;
                int $changed = q_2.g0(this.$$changed | 1);
                MapCampaignViewsKt.BannerContent(((Modifier) $extra), ((MapCampaignBannerData) $data), $onSelect, ((CallbackHolder) $onClick), ((float) $height), ((CallbackHolder) $state), $composer, $changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer = (Composer) p0;
                int $changed = q_2.g0(this.$$changed | 1);
                MapCampaignViewsKt.MapCampaignRestaurantListView($onSelect, ((ActionFunction) $data), ((ItemClickListener) $onClick), ((MapCampaignListHolder) $state), ((float) $height), ((j2_2) $extra), $composer, $changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer $composer = (Composer) p0;
                int $changed = q_2.g0(this.$$changed | 1);
                MapCampaignViewsKt.RestaurantList($onSelect, ((ActionFunction) $data), ((ItemClickListener) $onClick), ((MapCampaignListHolder) $state), ((androidx.compose.foundation.lazy.q_2) $extra), ((float) $height), $composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
