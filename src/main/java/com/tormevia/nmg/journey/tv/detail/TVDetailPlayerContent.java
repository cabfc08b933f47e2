/*
 * Compose content lambda that draws the video player controls on the TV detail screen. Given a
 * composer and change flags, it reads the current control items and player config from two state
 * holders and remembers five callbacks bound to the view model. It wraps an UpcomingItemContent in
 * a keyed composable lambda and passes all of this, with the lifecycle owner, to
 * VideoPlayerControl. The presenter must be a TVDetailViewModel, since it is cast to one. When the
 * flags report no change and the composer can skip, only L() is called.
 */
package com.tormevia.nmg.journey.tv.detail;

import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.x0_2;

import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerConfig;
import com.quatavia.mobile.design.widgets.videoplayer.VideoPlayerControlItems;

import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ItemClickListener;

import kotlin.Unit;

public final class TVDetailPlayerContent implements ItemClickListener {
    public final androidx.lifecycle.g0_2 lifecycleOwner;
    public final TVDetailPresenter presenter;
    public final f1_2 playerState;
    public final f1_2 videoConfigState;
    public final Float upcomingValue;

    public TVDetailPlayerContent(androidx.lifecycle.g0_2 lifecycle, TVDetailPresenter presenter, f1_2 playerConfigState, f1_2 videoConfigState, Float f) {
        this.lifecycleOwner = lifecycle;
        this.presenter = presenter;
        this.playerState = playerConfigState;
        this.videoConfigState = videoConfigState;
        this.upcomingValue = f;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        // The body runs unless the low two flag bits equal 2 and x() also returns true; in that
        // case nothing is drawn and the group is skipped.
        if ((((Integer) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.p_2) composer).x()) {
            VideoPlayerControlItems items = (VideoPlayerControlItems) this.playerState.getValue();
            TVDetailPresenter tVDetailPresenter = this.presenter;
            TVDetailViewModel model = (TVDetailViewModel) tVDetailPresenter;
            androidx.compose.runtime.p_2 composerImpl = (androidx.compose.runtime.p_2) composer;
            // Each callback is remembered and only recreated when the view model changes.
            boolean changed = composerImpl.h(model);
            Object cached = composerImpl.H();
            // A stored value equal to this sentinel means the slot is still empty, so each
            // callback is also built on the first composition, not only when the model changes.
            x0_2 empty = androidx.compose.runtime.k_2.a;
            if (changed || cached == empty) {
                cached = new TVDetailViewKt$TVDetailView$1$2$1$1$1(model);
                composerImpl.c0(cached);
            }
            ActionFunction onClickPlay = (ActionFunction) cached;
            // The five remember steps must keep the same order on every composition so that each
            // callback stays in its own cached slot.
            boolean changed2 = composerImpl.h(model);
            Object cached2 = composerImpl.H();
            if (changed2 || cached2 == empty) {
                cached2 = new TVDetailViewKt$TVDetailView$1$2$1$2$1(model);
                composerImpl.c0(cached2);
            }
            ActionFunction onClickPlayLeft = (ActionFunction) cached2;
            boolean changed3 = composerImpl.h(model);
            Object cached3 = composerImpl.H();
            if (changed3 || cached3 == empty) {
                cached3 = new TVDetailViewKt$TVDetailView$1$2$1$3$1(model);
                composerImpl.c0(cached3);
            }
            ActionFunction onClickPlayRight = (ActionFunction) cached3;
            boolean changed4 = composerImpl.h(model);
            Object cached4 = composerImpl.H();
            if (changed4 || cached4 == empty) {
                cached4 = new TVDetailViewKt$TVDetailView$1$2$1$4$1(model);
                composerImpl.c0(cached4);
            }
            // This slot holds a CallbackHolder rather than an ActionFunction, so the cast must
            // match the class stored above.
            CallbackHolder onFullscreen = (CallbackHolder) cached4;
            boolean changed5 = composerImpl.h(model);
            Object cached5 = composerImpl.H();
            if (changed5 || cached5 == empty) {
                cached5 = new TVDetailViewKt$TVDetailView$1$2$1$5$1(model);
                composerImpl.c0(cached5);
            }
            ActionFunction onSkipIntroClick = (ActionFunction) cached5;
            // The config is read from its state at composition time, so a new value only reaches
            // the controls on the next composition.
            VideoPlayerConfig config = (VideoPlayerConfig) this.videoConfigState.getValue();
            // The fixed integer is the key for this composable lambda; UpcomingItemContent
            // receives the presenter and the upcoming value.
            androidx.compose.runtime.internal.a_2 customContent = androidx.compose.runtime.internal.b_2.e(614778951, new UpcomingItemContent(tVDetailPresenter, this.upcomingValue), composerImpl);
            // Flags for the final argument, built from a fixed mask combined with
            // VideoPlayerConfig.$stable shifted left by 24.
            int i = 0x30000040 | VideoPlayerConfig.$stable << 24;
            // The null fills the parameter between onFullscreen and onSkipIntroClick.
            VideoPlayerControlKt.VideoPlayerControl(this.lifecycleOwner, items, onClickPlay, onClickPlayLeft, onClickPlayRight, onFullscreen, null, onSkipIntroClick, config, customContent, composerImpl, i);
        } else {
            ((androidx.compose.runtime.p_2) composer).L();
        }
        return Unit.INSTANCE;
    }
}
