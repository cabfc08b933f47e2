// Stand-in for Prebid Mobile's global targeting parameters (Prebid is not served on Maven Central): keeps the values.
package org.prebid.mobile;

public class TargetingParams {
    private static String bundleName;
    private static String storeUrl;
    private static String omidPartnerName;
    private static String omidPartnerVersion;

    public static void setBundleName(String name) {
        bundleName = name;
    }

    public static void setStoreUrl(String url) {
        storeUrl = url;
    }

    public static void setOmidPartnerName(String name) {
        omidPartnerName = name;
    }

    public static void setOmidPartnerVersion(String version) {
        omidPartnerVersion = version;
    }
}
