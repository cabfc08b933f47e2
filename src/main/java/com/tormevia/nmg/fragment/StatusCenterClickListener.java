/*
 * Handles clicks for ResetPasswordInputFragment. Variant 0 shows a MessageDialogFragment with
 * fixed text; any other value goes back one step through the activity's fragment manager and does
 * nothing if the fragment is detached.
 */
package com.tormevia.nmg.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tormevia.nmg.activity.dialog.MessageDialogFragment;

public final class StatusCenterClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int variant;
    public final ResetPasswordInputFragment fragment;

    public StatusCenterClickListener(ResetPasswordInputFragment resetPasswordInputFragment, int variant) {
        this.variant = variant;
        this.fragment = resetPasswordInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // Using the child fragment manager ties the dialog to this fragment; the dialog is
                // tagged StatusCenterDialog so it can be looked up by that tag.
                new MessageDialogFragment("成功登入").show(this.fragment.getChildFragmentManager(), "StatusCenterDialog");
                return;
            default:
                ResetPasswordInputFragment resetPasswordInputFragment = this.fragment;
                // A null activity means the fragment is detached, and the click is then ignored.
                FragmentActivity activity = resetPasswordInputFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Returns to the previous step on the back stack.
                        supportFragmentManager.r(new androidx.fragment.app.z0_2(supportFragmentManager, null, -1, 0), false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
