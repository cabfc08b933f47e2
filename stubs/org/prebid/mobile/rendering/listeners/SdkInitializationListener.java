// Stand-in for Prebid Mobile's start-up listener (Prebid is not served on Maven Central).
package org.prebid.mobile.rendering.listeners;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
