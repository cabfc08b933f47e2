/*
 * Timer task that, on each run, passes a new coroutine block bound to the main activity to
 * CommonUtils.launchInGlobalScope.
 */
package com.tormevia.nmg.activity;

import com.tormevia.nmg.utils.CommonUtils;

import java.util.TimerTask;

public final class MainTaskOneTimerTask extends TimerTask {
    public final MainActivity activity;
    public MainTaskOneTimerTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        CommonUtils.launchInGlobalScope(new MainActivity$taskOne$1$run$1(this.activity, null));
    }
}
