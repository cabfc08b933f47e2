// Stand-in for the Google Mobile Ads AdManagerAdView (the ads SDK is not served here): a plain view that loads nothing.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

public class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
