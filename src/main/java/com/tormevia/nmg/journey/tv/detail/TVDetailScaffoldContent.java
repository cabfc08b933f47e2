/*
 * Compose content lambda that lays out the TV detail screen through w3.a. One slot gets a
 * TVDetailPlayerContent and another a TVDetailContent, each wrapped in its own keyed composable
 * lambda. The player content receives the lifecycle owner, the player items state, the config
 * state and the upcoming value. TVDetailContent receives the content, pager and page states, and
 * both children share the presenter. It skips like TVDetailPlayerContent when nothing changed.
 */
package com.tormevia.nmg.journey.tv.detail;

import androidx.compose.material.w3;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.l_2;

import functions.ItemClickListener;

import kotlin.Unit;

public final class TVDetailScaffoldContent implements ItemClickListener {
    public final androidx.lifecycle.g0_2 lifecycleOwner;
    public final TVDetailPresenter presenter;
    public final f1_2 playerState;
    public final f1_2 videoConfigState;
    public final Float upcomingValue;
    public final f1_2 contentState;
    public final androidx.compose.foundation.pager.b_2 pagerState;
    public final f1_2 pageState;

    public TVDetailScaffoldContent(androidx.lifecycle.g0_2 lifecycle, TVDetailPresenter presenter, f1_2 playerConfigState, f1_2 titleState, Float f, f1_2 contentState, androidx.compose.foundation.pager.b_2 pagerState, f1_2 pageState) {
        this.lifecycleOwner = lifecycle;
        this.presenter = presenter;
        this.playerState = playerConfigState;
        // The constructor's titleState is forwarded as the player content's videoConfigState,
        // where its value is read as a VideoPlayerConfig.
        this.videoConfigState = titleState;
        this.upcomingValue = f;
        this.contentState = contentState;
        this.pagerState = pagerState;
        this.pageState = pageState;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        // Skip recomposition when nothing changed and the composer is skipping.
        if ((((Integer) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.p_2) composer).x()) {
            androidx.lifecycle.g0_2 owner = this.lifecycleOwner;
            TVDetailPresenter tVDetailPresenter = this.presenter;
            // The two lambdas sit in the third and eighteenth argument positions, and the three
            // trailing integers are flag arguments passed unchanged; the nulls, zeros and false
            // values fill the remaining positions.
            w3.a(null, null, androidx.compose.runtime.internal.b_2.e(-1122896177, new TVDetailPlayerContent(owner, tVDetailPresenter, this.playerState, this.videoConfigState, this.upcomingValue), composer), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, androidx.compose.runtime.internal.b_2.e(-609770314, new TVDetailContent(this.contentState, tVDetailPresenter, this.pagerState, this.pageState), composer), composer, 384, 12582912, 131067);
        } else {
            ((androidx.compose.runtime.p_2) composer).L();
        }
        return Unit.INSTANCE;
    }
}
