/*
 * Routes a click on the TV detail screen to the presenter, which must be a TVDetailViewModel
 * because both branches cast it.
 */
package com.tormevia.nmg.journey.tv.detail;

import android.util.Log;

import functions.ActionFunction;

import kotlin.Unit;

// Click handler: kind 0 shares the video, otherwise plays the next one.
public final class TVDetailClickAction implements ActionFunction {
    public final int kind;
    public final TVDetailPresenter presenter;

    public TVDetailClickAction(TVDetailPresenter tVDetailPresenter, int i) {
        this.kind = i;
        this.presenter = tVDetailPresenter;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TVDetailViewModel viewModel = (TVDetailViewModel) this.presenter;
                // Sharing takes two steps: onClickShare goes through the view model's
                // launchAction, and onVideoDetailShareClick is then launched separately in the
                // view model's scope on its provided dispatcher.
                viewModel.launchAction(new TVDetailViewModel$onClickShare$1(viewModel, null));
                kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(viewModel), viewModel.dispatcherProvider.dispatcher(), null,
                        new TVDetailViewModel$onVideoDetailShareClick$1(viewModel, null), 2);
                return Unit.INSTANCE;
            }
            default: {
                // The play click is logged before onClickPlayNext is queued through launchAction;
                // unlike the share branch, no second coroutine is launched.
                Log.i("VideoPlayerControl", "UpcomingVideoView#onClickPlay");
                TVDetailViewModel viewModel = (TVDetailViewModel) this.presenter;
                viewModel.launchAction(new TVDetailViewModel$onClickPlayNext$1(viewModel, null));
                return Unit.INSTANCE;
            }
        }
    }
}
