/*
 * Handles clicks for the email step of password reset and is held by
 * ResetPasswordEmailInputScreen. Variant 0 moves on to VerificationCodeInputFragment in the
 * forgotPasswordContainer view; any other value finishes the host activity, which closes the whole
 * flow instead of stepping back. Nothing happens when the screen is not attached to an activity.
 */
package com.tormevia.nmg.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import hk.gotrip.mobileapp.R;

public final class ResetPasswordClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int variant;
    public final ResetPasswordEmailInputScreen screen;

    public ResetPasswordClickListener(ResetPasswordEmailInputScreen resetPasswordEmailInputScreen, int variant) {
        this.variant = variant;
        this.screen = resetPasswordEmailInputScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ResetPasswordEmailInputScreen resetPasswordEmailInputScreen = this.screen;
                FragmentActivity activity = resetPasswordEmailInputScreen.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Adds the next step to the container and to the back stack.
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                        // The verification step goes into the same container, where
                        // ForgotPasswordClickListener later adds the reset step.
                        transaction.d(R.id.forgotPasswordContainer, new VerificationCodeInputFragment(), null, 1);
                        transaction.c(null);
                        transaction.f(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                Activity activity2 = this.screen.getActivity();
                if (activity2 != null) {
                    // finish ends the activity itself, together with whatever fragments are
                    // stacked in it.
                    activity2.finish();
                    return;
                }
                return;
        }
    }
}
