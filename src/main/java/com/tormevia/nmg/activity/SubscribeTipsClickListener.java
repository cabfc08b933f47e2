/*
 * Click handler for the paid-zone subscription tips screen: mode 0 closes it, and any other mode
 * opens the subscription flow through ActivityNavigator.
 */
package com.tormevia.nmg.activity;

import android.app.Activity;
import android.view.View;

public final class SubscribeTipsClickListener implements View.OnClickListener {
    public final PaidZoneSubscribeTipsActivity activity;
    public final int mode;
    public SubscribeTipsClickListener(PaidZoneSubscribeTipsActivity paidZoneSubscribeTipsActivity, int mode) {
        this.mode = mode;
        this.activity = paidZoneSubscribeTipsActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity tipsActivity = this.activity;
        switch (this.mode) {
            case 0:
                int value = PaidZoneSubscribeTipsActivity.DEFAULT_VALUE;
                tipsActivity.finish();
                break;
            default:
                int value2 = PaidZoneSubscribeTipsActivity.DEFAULT_VALUE;
                int code = SubscriptionActivity.DEFAULT_CODE;
                // The true flag is passed to openSubscription unchanged, and this branch does not
                // finish the tips screen.
                ActivityNavigator.openSubscription(tipsActivity, true);
                break;
        }
    }
}
