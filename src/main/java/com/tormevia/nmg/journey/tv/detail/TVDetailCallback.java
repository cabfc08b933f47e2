/*
 * A zero-argument callback whose target is cast to a different type for each kind. Kind 0 logs the
 * countdown finishing and launches the start-timer coroutine in the view model's scope. Kind 1
 * builds a j1 from the activity's storeOwner, and kind 2 forwards to another ActionFunction. Any
 * other kind returns the size of the list held in an f1_2 state.
 */
package com.tormevia.nmg.journey.tv.detail;

import android.util.Log;

import androidx.compose.runtime.f1_2;
import androidx.lifecycle.j1;

import functions.ActionFunction;

import java.util.List;

import kotlin.Unit;

// Shared callback for the TV detail screen; kind selects the behaviour.
public final class TVDetailCallback implements ActionFunction {
    public final int kind;
    public final Object target;

    public TVDetailCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Log.i("onVideoDetailViewCountdownJob", "onFinish");
                TVDetailViewModel tVDetailViewModel = (TVDetailViewModel) this.target;
                // The coroutine runs on the dispatcher taken from dispatcherProvider, inside the
                // scope that q_2.m derives from the view model.
                kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(tVDetailViewModel), tVDetailViewModel.dispatcherProvider.dispatcher(), null, new TVDetailViewModel$initStartTimer$2$1(tVDetailViewModel, null), 2);
                return Unit.INSTANCE;
            case 1:
                return new j1(((TVDetailActivity) this.target).storeOwner);
            case 2:
                ((ActionFunction) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // The state is read on each call, so the count reflects the list as it is at
                // invocation time.
                return Integer.valueOf(((List) ((f1_2) this.target).getValue()).size());
        }
    }
}
