// Stand-in for Prebid Mobile's server host (Prebid is not served on Maven Central): names the host only.
package org.prebid.mobile;

public class Host {
    public static final Host RUBICON = new Host("rubicon");

    private final String name;

    private Host(String name) {
        this.name = name;
    }
}
