// Stand-in for Prebid Mobile's demand-fetch callback (Prebid is not served on Maven Central).
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
