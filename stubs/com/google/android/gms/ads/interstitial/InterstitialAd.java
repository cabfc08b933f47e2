// Stand-in for Google Mobile Ads' interstitial ad (the ads SDK is not served here): no ad is ever loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
