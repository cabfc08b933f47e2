/*
 * Touch gate for a news detail view: when a finger lifts it reads the app's stored access token
 * and, if that is null or empty, starts LoginActivity and consumes the event. With a token
 * present, or for any other action, it returns false so the touch continues to the view. The type
 * code picks the cast, 0 for NewsDetailView and anything else for NewsDetailView2.
 */
package com.tormevia.nmg.widget;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tormevia.nmg.NmgApplication;

import com.tormevia.nmg.activity.LoginActivity;

public final class LoginRequiredTouchListener implements View.OnTouchListener {
    public final FrameLayout target;
    public final int type;

    public LoginRequiredTouchListener(FrameLayout frameLayout, int i) {
        this.type = i;
        this.target = frameLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        FrameLayout frameLayout = this.target;
        switch (this.type) {
            case 0: {
                // Action 1 is MotionEvent.ACTION_UP, so only the lift triggers the check; the down
                // and move events of the same gesture pass through untouched.
                if (motionEvent != null && 1 == motionEvent.getAction()) {
                    String token = NmgApplication.getInstance().appPreferences().getAccessToken();
                    // without a login token, the touch opens the login screen instead
                    if (token == null || token.length() == 0) {
                        View view1 = (NewsDetailView) frameLayout;
                        view1.getContext().startActivity(new Intent(view1.getContext(), LoginActivity.class));
                        z = true;
                    }
                }
                return z;
            }
            default: {
                if (motionEvent != null && 1 == motionEvent.getAction()) {
                    String token = NmgApplication.getInstance().appPreferences().getAccessToken();
                    if (token == null || token.length() == 0) {
                        View view1 = (NewsDetailView2) frameLayout;
                        view1.getContext().startActivity(new Intent(view1.getContext(), LoginActivity.class));
                        z = true;
                    }
                }
                return z;
            }
        }
    }
}
