/*
 * Receives the result of Prebid's creative-size lookup for one Ad Manager banner view, fixed at
 * construction. On success it pins the view to the reported width and height; on failure it only
 * writes a debug log.
 */
package com.tormevia.nmg.widget;

import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import org.prebid.mobile.addendum.AdViewUtils;
import org.prebid.mobile.addendum.PbFindSizeError;

public final class AdSizeListener implements AdViewUtils.PbFindSizeListener {
    public final AdManagerAdView adView;

    public AdSizeListener(AdManagerAdView adManagerAdView) {
        this.adView = adManagerAdView;
    }

    @Override
    public final void failure(PbFindSizeError pbFindSizeError) {
        Log.d("PrebidIntegration", "AdViewUtils.findPrebidCreativeSize error: " + pbFindSizeError);
    }

    @Override
    public final void success(int i, int i2) {
        Log.d("PrebidIntegration", "AdViewUtils.findPrebidCreativeSize success: " + i + " x " + i2);
        // Passes an array holding only the found size, so the view is left with this single size.
        this.adView.setAdSizes(new AdSize[]{new AdSize(i, i2)});
    }
}
