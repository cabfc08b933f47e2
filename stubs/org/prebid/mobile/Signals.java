// Stand-in for Prebid Mobile's OpenRTB signal values (Prebid is not served on Maven Central).
package org.prebid.mobile;

public class Signals {
    public enum Api {
        MRAID_2,
        MRAID_3,
        OMID_1
    }
}
