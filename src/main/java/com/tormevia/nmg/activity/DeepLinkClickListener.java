/*
 * Click handler for the deep-link screen: mode 0 closes the activity, and any other mode calls
 * getData on it.
 */
package com.tormevia.nmg.activity;

import android.view.View;

public final class DeepLinkClickListener implements View.OnClickListener {
    public final DeepLinkActivity activity;
    public final int mode;
    public DeepLinkClickListener(DeepLinkActivity deepLinkActivity, int mode) {
        this.mode = mode;
        this.activity = deepLinkActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int value = DeepLinkActivity.defaultRequestCode;
                this.activity.finish();
                break;
            // Every mode other than 0 comes here, so 0 is the only mode that finishes the screen.
            default:
                int value2 = DeepLinkActivity.defaultRequestCode;
                this.activity.getData();
                break;
        }
    }
}
