/*
 * Packs the arguments of one composable call into an object that the Compose runtime can run later
 * with a composer and a changed mask. The kind field, fixed at construction, picks the target: the
 * pop-up view, player controls overlay, two-action row, reaction bar, tab pager, tab row, an
 * inline native-ad item, or the notification list for any other value. The three Object slots are
 * cast to whatever that target expects, so each constructor must store them in the order its kind
 * reads them. Kind 6 builds the native-ad item itself and does not forward to another composable.
 */
package com.quatavia.mobile.design.widgets.inapppopupnotification;

import actions.TwoActionRowKt;

import app.adapter.DispatchFunction;
import adapter.NativeAdClickAction;
import app.adapter.NativeAdViewHolder;
import app.adapter.NewsListAdapter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.ui.Modifier;

import com.bumptech.glide.e_2;
import com.quatavia.mobile.design.widgets.nativead.NativeAdStyleMode;
import com.quatavia.mobile.design.widgets.videoplayer.PlayerState;
import com.quatavia.mobile.design.widgets.videoplayer.VideoItem;
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerScreenKt;
import com.tormevia.nmg.journey.tv.detail.TVDetailPresenter;
import com.tormevia.nmg.journey.tv.detail.TVDetailViewKt;
import com.tormevia.nmg.model.NewsData;

import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ItemClickListener;

import java.util.List;

import kotlin.Unit;

import landing.LandingEntry;

import reaction.ReactionData;

import app.shared.util.SharedHelpers;

public final class InAppPopUpNotificationComposable implements ItemClickListener {
    /**
     * Selects the branch in invoke; values 0 to 6 have their own case, and any other value reaches
     * the notification-list branch.
     */
    public final int kind;
    /**
     * The types of the argument slots depend on kind; a slot holding the wrong type throws
     * ClassCastException when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Every branch except kind 6 sets the lowest bit before passing this through q_2.g0, so 4 is
     * forwarded as q_2.g0(5) and 5 stays 5 before the call.
     */
    public final int changedFlags;

    public InAppPopUpNotificationComposable(int changedFlags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    InAppPopUpNotificationLayout.InAppPopUpNotificationView((InAppPopUpContent) first,
                            (CallbackHolder) this.second, (CallbackHolder) this.third, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    VideoItem videoItem = (VideoItem) this.second;
                    ItemClickListener listener = (ItemClickListener) this.third;
                    VideoPlayerScreenKt.PlayerControlsOverlay((PlayerState) first, videoItem, listener, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    ActionFunction firstAction = (ActionFunction) this.second;
                    ActionFunction secondAction = (ActionFunction) this.third;
                    TwoActionRowKt.TwoActionRow((Modifier) first, firstAction, secondAction, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    TVDetailViewKt.ReactionBar((ReactionData) first, (ItemClickListener) this.second,
                            (ActionFunction) this.third, composer, flags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    List tabs = (List) this.second;
                    TVDetailPresenter presenter = (TVDetailPresenter) this.third;
                    TVDetailViewKt.TabPager((androidx.compose.foundation.pager.b_2) first, tabs, presenter, composer,
                            flags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    // Unlike kind 4, this branch keeps the tab list in first and the pager state
                    // in third.
                    androidx.compose.foundation.pager.b_2 pagerState = (androidx.compose.foundation.pager.b_2) this.third;
                    CallbackHolder callback = (CallbackHolder) this.second;
                    TVDetailViewKt.TabRow((List) first, pagerState, callback, composer, flags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ComposerImpl skippingComposer;
                    // When the composer is skipping and the low two bits of changed equal 2 (for
                    // example changed = 6, since 6 & 3 = 2), the whole item is skipped and none of
                    // the stored slots are read.
                    if ((changed.intValue() & 3) == 2
                            && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        NativeAdStyleMode mode = NativeAdStyleMode.LIST;
                        androidx.compose.ui.m_2 base = androidx.compose.ui.m_2.a;
                        float horizontal = 10;
                        Modifier modifier = androidx.compose.foundation.layout.b_2.w(base, horizontal, 0.0F,
                                horizontal, 0.0F, 10);
                        ComposerImpl impl = (ComposerImpl) composer;
                        NewsListAdapter adapter = (NewsListAdapter) this.second;
                        boolean adapterChanged = impl.changedInstance(adapter);
                        LandingEntry entry = (LandingEntry) first;
                        boolean entryChanged = adapterChanged | impl.changedInstance(entry);
                        NewsData newsData = (NewsData) this.third;
                        // The non-short-circuit | makes every changed call run on each pass, so
                        // the composer sees the same sequence of checks whether or not an earlier
                        // input changed.
                        boolean modeChanged = entryChanged | impl.changedInstance(newsData) | impl.changed("LIST");
                        int flags = this.changedFlags;
                        boolean invalid = modeChanged | impl.changed(flags);
                        // Reuse the remembered click action unless one of its inputs changed
                        Object clickAction = impl.rememberedValue();
                        x0_2 empty = androidx.compose.runtime.k_2.a;
                        // A new NativeAdClickAction is built and stored when any input changed or
                        // when the remembered value equals k_2.a; otherwise the instance from an
                        // earlier pass is reused.
                        if (invalid || clickAction == empty) {
                            clickAction = new NativeAdClickAction(adapter, entry, newsData, "LIST", flags);
                            impl.updateRememberedValue(clickAction);
                        }
                        ActionFunction actionFunction = (ActionFunction) clickAction;
                        // This second rememberedValue read takes the next remembered slot, so the
                        // click-action block must stay before it. The dispatch function has no
                        // change check and is built only when its slot holds k_2.a.
                        Object dispatch = impl.rememberedValue();
                        if (dispatch == empty) {
                            dispatch = new DispatchFunction(1);
                            impl.updateRememberedValue(dispatch);
                        }
                        e_2.a(modifier, entry, mode, actionFunction, (CallbackHolder) dispatch, impl, 24582);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = q_2.g0(this.changedFlags | 1);
                    SharedHelpers.showNotificationList((List) first, (Modifier) this.third,
                            (CallbackHolder) this.second, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Lays out the slots the way the default branch reads them: list in first, modifier in third,
     * callback in second, with kind stored as given.
     */
    public InAppPopUpNotificationComposable(List list, Object third, CallbackHolder second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = list;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 6 and puts the entry, adapter and news data into first, second and third, the
     * slots that case 6 casts.
     */
    public InAppPopUpNotificationComposable(NativeAdViewHolder owner, LandingEntry entry, NewsListAdapter adapter,
            NewsData newsData, int changedFlags) {
        this.kind = 6;
        this.first = entry;
        this.second = adapter;
        this.third = newsData;
        this.changedFlags = changedFlags;
    }
}
