// Stand-in for Prebid Mobile's interstitial ad unit (Prebid is not served on Maven Central).
package org.prebid.mobile;

import java.util.EnumSet;
import org.prebid.mobile.api.data.AdFormat;

public class InterstitialAdUnit extends AdUnit {
    public InterstitialAdUnit(String configId, EnumSet<AdFormat> formats) {
        super(configId);
        getConfiguration().formats = formats;
    }
}
