/*
 * Key listener for a splash dialog that logs and then finishes the splash activity when the back
 * key is released.
 */
package com.tormevia.nmg.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SplashBackKeyListener implements DialogInterface.OnKeyListener {
    public final SplashActivity activity;
    public SplashBackKeyListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        int value = SplashActivity.initialFlag;
        // back key released
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            Activity activity = this.activity;
            ActivityLauncher.logMessage("finishCurrentActivity");
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the dialog still handles the key in its
        // usual way.
        return false;
    }
}
