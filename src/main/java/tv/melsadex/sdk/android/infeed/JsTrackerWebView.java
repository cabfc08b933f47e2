/*
 * Passes its arguments unchanged to CleanWebview; the only added step is an Intrinsics.f check on
 * the context, which runs after the parent constructor.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;
import android.util.AttributeSet;

import k.s.b.Intrinsics;

import tv.melsadex.sdk.android.engine.ui.view.viewUtils.CleanWebview;

public final class JsTrackerWebView extends CleanWebview {

    public JsTrackerWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.f(context, "context");
    }

}
