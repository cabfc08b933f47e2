/*
 * Defers one composable call with up to five arguments until the Compose runtime invokes it with a
 * composer. kind chooses the target: the campaign list, the player control buttons, the map
 * screen, the load-status content, or, for any other value, e_2.a with a native-ad style mode.
 * Every branch casts the slots to that target's parameter types, sets the lowest bit of the stored
 * flags, passes them through q_2.g0 and returns Unit. No branch reads the changed argument from
 * the runtime.
 */
package com.quatavia.mobile.design.widgets.mapcampaign;

import androidx.compose.foundation.layout.l1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.Modifier;

import com.bumptech.glide.e_2;
import com.quatavia.mobile.design.widgets.nativead.NativeAdStyleMode;
import com.quatavia.mobile.design.widgets.videoplayer.PlayerState;
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerScreenKt;
import com.tormevia.nmg.journey.map.core.MapCoreViewModel;
import com.tormevia.nmg.journey.map.core.view.MapComposables;
import com.tormevia.nmg.journey.widget.LoadDataStatusKt;
import com.tormevia.nmg.journey.widget.LoadDataStatusModel;

import drawable.DrawableLoader;

import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ComposableSlot;
import functions.ItemClickListener;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

import landing.LandingEntry;

public final class MapCampaignComposable implements ItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Typed only as a Kotlin Function and cast per branch: to CallbackHolder for kinds 0 and 2 and
     * the default, to ActionFunction for kind 1, and to ComposableSlot for kind 3.
     */
    public final Function fifth;
    /**
     * Flags from the original call; for example 8 is forwarded as q_2.g0(9), while an odd value
     * such as 9 is left unchanged by the | 1.
     */
    public final int changedFlags;

    public MapCampaignComposable(Object first, Object second, Object third, Object fourth, Function fifth,
            int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = q_2.g0(changedFlags | 1);
                    List items = (List) fourth;
                    CallbackHolder callback = (CallbackHolder) fifth;
                    // The constructor does not check types, so a slot stored under the wrong kind
                    // fails here with ClassCastException.
                    DrawableLoader.CampaignList((Modifier) this.first,
                            (androidx.compose.foundation.layout.g) this.second, (l1_2) third, items, callback,
                            composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = q_2.g0(changedFlags | 1);
                    ActionFunction fourthAction = (ActionFunction) fourth;
                    ActionFunction fifthAction = (ActionFunction) fifth;
                    VideoPlayerScreenKt.PlayerControlButtons((PlayerState) this.first, (ActionFunction) this.second,
                            (ActionFunction) third, fourthAction, fifthAction, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = q_2.g0(changedFlags | 1);
                    ItemClickListener fourthListener = (ItemClickListener) fourth;
                    CallbackHolder callback = (CallbackHolder) fifth;
                    MapComposables.MapScreen((MapCoreViewModel) this.first, (ItemClickListener) this.second,
                            (ItemClickListener) third, fourthListener, callback, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = q_2.g0(changedFlags | 1);
                    ComposableSlot fourthSlot = (ComposableSlot) fourth;
                    ComposableSlot fifthSlot = (ComposableSlot) fifth;
                    LoadDataStatusKt.LoadDataStatusContent((LoadDataStatusModel) this.first,
                            (ComposableSlot) this.second, (ComposableSlot) third, fourthSlot, fifthSlot, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = q_2.g0(changedFlags | 1);
                    // The style mode comes from third, so the caller chooses it; the inline
                    // native-ad case in InAppPopUpNotificationComposable always passes LIST.
                    LandingEntry entry = (LandingEntry) this.second;
                    ActionFunction onClick = (ActionFunction) fourth;
                    CallbackHolder callback = (CallbackHolder) fifth;
                    e_2.a((Modifier) this.first, entry, (NativeAdStyleMode) third, onClick, callback, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
