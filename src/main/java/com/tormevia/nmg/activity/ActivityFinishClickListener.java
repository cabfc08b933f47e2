/*
 * Closes one of several screens when a view is clicked; the mode given at construction picks the
 * activity type that the shared BaseActivity reference is cast to before finish is called.
 */
package com.tormevia.nmg.activity;

import android.view.View;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int mode;
    public ActivityFinishClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // Modes 0, 1 and 2 map to the agent web view, contact-us and tag list screens, and any
        // other value falls to the web view case, so the activity passed in must match the mode or
        // the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                int value = AgentWebViewActivity.DEFAULT_VALUE;
                ((AgentWebViewActivity) baseActivity).finish();
                break;
            case 1:
                int value2 = ContactUsActivity.DEFAULT_VALUE;
                ((ContactUsActivity) baseActivity).finish();
                break;
            case 2:
                int value3 = TagListActivity.DEFAULT_VALUE;
                ((TagListActivity) baseActivity).finish();
                break;
            default:
                int value4 = WebViewActivity.DEFAULT_ZERO;
                ((WebViewActivity) baseActivity).finish();
                break;
        }
    }
}
