// Stand-in for the Google Mobile Ads BaseAdView (the ads SDK is not served here): the banner views' base, a plain view that keeps each request it is asked for and answers no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseAdView extends FrameLayout {
    /** Every view asked to load, in order, so a run can read its unit id, sizes and request. */
    public static final List<BaseAdView> REQUESTED = new CopyOnWriteArrayList<>();

    private String adUnitId;
    private AdListener adListener;
    private AdRequest lastRequest;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    /** No ad server can be reached here: the request is kept, and the listener hears that no ad came. */
    public void loadAd(AdRequest request) {
        lastRequest = request;
        REQUESTED.add(this);
        Log.d("Ads", "banner request " + adUnitId + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
        });
    }
}
