// Stand-in for Prebid Mobile's settings and start-up (Prebid is not served on Maven Central): keeps the settings; with no server start-up ends in a warning.
package org.prebid.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrebidMobile {
    private static Host prebidServerHost;
    private static String prebidServerAccountId = "";
    private static boolean sdkInitialized;

    public static void setPrebidServerHost(Host host) {
        prebidServerHost = host;
    }

    public static void setPrebidServerAccountId(String accountId) {
        prebidServerAccountId = accountId;
    }

    /** No Prebid server can be reached here: the SDK is usable but the server status check ends in a warning. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        sdkInitialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(InitializationStatus.SERVER_STATUS_WARNING));
        }
    }
}
