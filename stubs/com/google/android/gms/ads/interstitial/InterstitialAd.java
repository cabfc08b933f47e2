// Stand-in for Google Mobile Ads' interstitial ad (the ads SDK is not served here): every load is kept (its unit id) and fails as with no network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class InterstitialAd {
    /** The unit id of every load asked for, in order. */
    public static final List<String> REQUESTED = new CopyOnWriteArrayList<>();

    private FullScreenContentCallback fullScreenContentCallback;

    public abstract void show(Activity activity);

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request, InterstitialAdLoadCallback callback) {
        REQUESTED.add(adUnitId);
        android.util.Log.d("Ads", "interstitial request " + adUnitId + " " + request);
        // Called before load returns, whereas the SDK calls back later on the main thread.
        callback.onAdFailedToLoad(new LoadAdError(2, "Network error"));
    }
}
