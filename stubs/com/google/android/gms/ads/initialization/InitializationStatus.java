// Stand-in for Google Mobile Ads' start-up result (the ads SDK is not served here): the state of each mediation adapter by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
