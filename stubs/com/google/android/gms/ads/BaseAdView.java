// Stand-in for the Google Mobile Ads BaseAdView (the ads SDK is not served here): the banner views' base, a plain view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad server can be reached here: the request is dropped and the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
