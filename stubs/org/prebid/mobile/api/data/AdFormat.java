// Stand-in for Prebid Mobile's ad formats (Prebid is not served on Maven Central).
package org.prebid.mobile.api.data;

public enum AdFormat {
    BANNER,
    INTERSTITIAL
}
