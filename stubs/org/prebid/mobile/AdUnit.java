// Stand-in for Prebid Mobile's ad unit (Prebid is not served on Maven Central): no Prebid server is reached, so a fetch ends in a server error; each unit asked to fetch is kept.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.prebid.mobile.configuration.AdUnitConfiguration;

public abstract class AdUnit {
    /** Every unit asked to fetch demand, in order. */
    public static final List<AdUnit> REQUESTED = new CopyOnWriteArrayList<>();

    private final AdUnitConfiguration configuration = new AdUnitConfiguration();

    protected AdUnit(String configId) {
        configuration.configId = configId;
    }

    public AdUnitConfiguration getConfiguration() {
        return configuration;
    }

    /** The request is left without bids and the listener is told on the main thread. */
    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        REQUESTED.add(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.PREBID_SERVER_ERROR));
    }
}
