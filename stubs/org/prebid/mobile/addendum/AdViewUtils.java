// Stand-in for Prebid Mobile's AdViewUtils (Prebid is not served on Maven Central): no Prebid creative is ever served here, so its size is never found.
package org.prebid.mobile.addendum;

import android.view.View;

public final class AdViewUtils {
    private AdViewUtils() {
    }

    /** Reports on the given listener; with no Prebid creative in the view, always a failure. */
    public static void findPrebidCreativeSize(View adView, PbFindSizeListener handler) {
        handler.failure(new PbFindSizeError("No Prebid creative in " + adView));
    }

    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(PbFindSizeError error);
    }
}
