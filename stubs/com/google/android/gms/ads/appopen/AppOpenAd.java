// Stand-in for the Google Mobile Ads AppOpenAd (the ads SDK is not served here): every load is kept (its unit id) and fails as with no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AppOpenAd {
    /** The unit id of every load asked for, in order. */
    public static final List<String> REQUESTED = new CopyOnWriteArrayList<>();

    private FullScreenContentCallback fullScreenContentCallback;

    public abstract void show(Activity activity);

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        REQUESTED.add(adUnitId);
        android.util.Log.d("Ads", "app-open request " + adUnitId);
        // Called before load returns, unlike the SDK, which reports on the main thread later.
        callback.onAdFailedToLoad(new LoadAdError(2, "Network error"));
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
