/*
 * Runs one closing action on a web view screen, chosen by mode and posted to the UI thread by its
 * callers. Mode 0 shows the loading indicator, posts a subscription-success event on the default
 * EventBus and closes the screen. Modes 1 and 2 only close it, and any other mode sets result code
 * 1 before closing.
 */
package com.tormevia.nmg.activity;

import android.app.Activity;
import android.view.View;

import com.tormevia.nmg.model.NmgMessageEvent;

import org.greenrobot.eventbus.EventBus;

public final class WebViewResultRunnable implements Runnable {
    public final WebViewActivity activity;
    public final int mode;
    public WebViewResultRunnable(WebViewActivity webViewActivity, int mode) {
        this.mode = mode;
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // as MediaceJsBridge.onSubscriptionCompleted does once the tokens are stored
                this.activity.getBinding().getLoading().setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new NmgMessageEvent.MediaceSubscribeSuccess());
                this.activity.finish();
                break;
            case 1:
                this.activity.finish();
                break;
            case 2:
                this.activity.finish();
                break;
            default:
                Activity activity = this.activity;
                // setResult must come before finish so the result reaches the caller that started
                // this screen for a result.
                activity.setResult(1);
                activity.finish();
                break;
        }
    }
}
