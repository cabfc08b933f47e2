/*
 * Reports the ad-services user id and opt-out flag to page scripts, copying both static
 * AdServicesManager fields into per-instance caches the first time either is needed.
 */
package tv.melsadex.sdk.android.infeed.core.jsEngine.bridges;

import android.webkit.JavascriptInterface;

import tv.melsadex.sdk.android.engine.web.adServices.AdServicesManager;

public final class User implements UserInterface {
    public String cachedUserId;
    public Boolean cachedOptout;

    @Override
    @JavascriptInterface
    public boolean systemOptout() {
        if (cachedOptout == null) {
            cachedUserId = AdServicesManager.userId;
            cachedOptout = AdServicesManager.systemOptout;
        }
        Boolean bool = cachedOptout;
        if (bool != null) {
            return bool.booleanValue();
        }
        // While the manager's flag is null, false is returned and the next call reads both fields
        // again, which can also replace the cached user id.
        return false;
    }

    @JavascriptInterface
    public String userId() {
        if (cachedUserId == null) {
            cachedUserId = AdServicesManager.userId;
            cachedOptout = AdServicesManager.systemOptout;
        }
        String str = cachedUserId;
        return str != null ? str : "";
    }
}
