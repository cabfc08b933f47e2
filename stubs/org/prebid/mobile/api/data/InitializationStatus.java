// Stand-in for Prebid Mobile's start-up result (Prebid is not served on Maven Central).
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED,
    SERVER_STATUS_WARNING,
    FAILED
}
