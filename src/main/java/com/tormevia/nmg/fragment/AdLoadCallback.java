package com.tormevia.nmg.fragment;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads one ad request into one ad view when invoked.
 */
public final class AdLoadCallback implements Function0<Object> {
    // Selects which of the load actions below runs.
    public final int variant;
    public final AdManagerAdView adView;
    public final AdManagerAdRequest adRequest;

    public AdLoadCallback(AdManagerAdView adManagerAdView, AdManagerAdRequest adManagerAdRequest, int variant) {
        this.variant = variant;
        this.adView = adManagerAdView;
        this.adRequest = adManagerAdRequest;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AdManagerAdRequest adManagerAdRequest = this.adRequest;
        AdManagerAdView adManagerAdView = this.adView;
        // Every variant issues the same loadAd call; only the null handling differs.
        switch (this.variant) {
            case 0:
                adManagerAdView.loadAd(adManagerAdRequest);
                return unit;
            case 1:
                adManagerAdView.loadAd(adManagerAdRequest);
                return unit;
            // Only variant 2 tolerates a null adView; the others throw NullPointerException.
            case 2:
                if (adManagerAdView != null) {
                    adManagerAdView.loadAd(adManagerAdRequest);
                }
                return unit;
            case 3:
                adManagerAdView.loadAd(adManagerAdRequest);
                return unit;
            case 4:
                adManagerAdView.loadAd(adManagerAdRequest);
                return unit;
            case 5:
                adManagerAdView.loadAd(adManagerAdRequest);
                return unit;
            // Variants outside 0 to 5 load the same way as the rest.
            default:
                adManagerAdView.loadAd(adManagerAdRequest);
                // Returns Unit whatever the variant, so callers get no load result.
                return unit;
        }
    }
}
