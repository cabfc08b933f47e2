// Stand-in for Prebid Mobile's demand-fetch results (Prebid is not served on Maven Central).
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS,
    PREBID_SERVER_ERROR
}
