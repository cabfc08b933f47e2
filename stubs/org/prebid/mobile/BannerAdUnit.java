// Stand-in for Prebid Mobile's banner ad unit (Prebid is not served on Maven Central): no Prebid server is reached, so a fetch ends in a server error; each unit asked to fetch is kept.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Not an AdUnit here, unlike Prebid's, so AdUnit.REQUESTED never lists it.
 */
public class BannerAdUnit {
    /** Every unit asked to fetch demand, in order. */
    public static final List<BannerAdUnit> REQUESTED = new CopyOnWriteArrayList<>();

    private final String configId;
    private final int width;
    private final int height;
    private BannerParameters bannerParameters;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
        this.width = width;
        this.height = height;
    }

    public String getConfigId() {
        return configId;
    }

    public void setBannerParameters(BannerParameters parameters) {
        this.bannerParameters = parameters;
    }

    /** The request is left without bids and the listener is told on the main thread. */
    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        REQUESTED.add(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.PREBID_SERVER_ERROR));
    }
}
