/*
 * Handles clicks for the verification-code step of the forgot-password flow and is held by
 * VerificationCodeInputFragment. Variant 0 goes forward to ResetPasswordInputFragment in the
 * forgotPasswordContainer view; any other value goes back one step. Both branches reach the
 * fragment manager through the host activity and do nothing when the fragment has no activity.
 */
package com.tormevia.nmg.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import hk.gotrip.mobileapp.R;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int variant;
    public final VerificationCodeInputFragment fragment;

    public ForgotPasswordClickListener(VerificationCodeInputFragment verificationCodeInputFragment, int variant) {
        this.variant = variant;
        this.fragment = verificationCodeInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VerificationCodeInputFragment verificationCodeInputFragment = this.fragment;
                // getActivity is null when the fragment is not attached, and the click is then
                // ignored.
                FragmentActivity activity = verificationCodeInputFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Adds the next step to the container and to the back stack.
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                        // Each click builds a new ResetPasswordInputFragment, so no state carries
                        // over from an earlier visit.
                        transaction.d(R.id.forgotPasswordContainer, new ResetPasswordInputFragment(), null, 1);
                        transaction.c(null);
                        transaction.f(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Covers every variant other than 0.
                VerificationCodeInputFragment verificationCodeInputFragment2 = this.fragment;
                FragmentActivity activity2 = verificationCodeInputFragment2.getActivity();
                if (activity2 != null) {
                    FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                    if (supportFragmentManager2 != null) {
                        // Returns to the previous step on the back stack.
                        supportFragmentManager2.r(new androidx.fragment.app.z0_2(supportFragmentManager2, null, -1, 0), false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
