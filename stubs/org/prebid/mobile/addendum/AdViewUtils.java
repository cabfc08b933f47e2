// Stand-in for Prebid Mobile's AdViewUtils (Prebid is not served on Maven Central): no Prebid creative is ever served, so the size search always fails.
package org.prebid.mobile.addendum;

import android.view.View;

public final class AdViewUtils {
    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(PbFindSizeError error);
    }

    private AdViewUtils() {
    }

    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError("no Prebid creative in " + adView));
    }
}
