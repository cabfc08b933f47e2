/*
 * Holds a placement id and the application, device, SDK and user bridges, and flattens them
 * through toMap into string parameters for the session layer. The constructor rejects null
 * bridges, and toMap reads the bridges' current values on each call.
 */
package tv.melsadex.sdk.android.infeed.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import sdk.ads.session.SessionParameters;

import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.ApplicationInterface;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.DeviceInterface;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.SDKInterface;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.UserInterface;

public final class AdSession implements SessionParameters {
    public final ApplicationInterface application;
    public final DeviceInterface device;
    public final int placementId;
    public final SDKInterface sdk;
    public final UserInterface user;

    public AdSession(int placementId, ApplicationInterface application, DeviceInterface device, SDKInterface sdk, UserInterface user) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(device, "device");
        Intrinsics.checkParameterIsNotNull(sdk, "sdk");
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.placementId = placementId;
        this.application = application;
        this.device = device;
        this.sdk = sdk;
        this.user = user;
    }

    @Override // sdk.ads.session.SessionParameters
    public Map<String, String> toMap() {
        // LinkedHashMap keeps insertion order, so anyone iterating the map sees pid first and opt
        // last.
        HashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        Intrinsics.checkParameterIsNotNull(linkedHashMap, "map");
        linkedHashMap.put("pid", String.valueOf(this.placementId));
        // The same type value is sent for every session built here.
        linkedHashMap.put("type", "nat");
        linkedHashMap.put("app", this.application.name());
        linkedHashMap.put("bundle", this.application.bundleId());
        linkedHashMap.put("appv", this.application.version());
        linkedHashMap.put("sdk", this.sdk.version());
        linkedHashMap.put("med", this.sdk.mediator());
        linkedHashMap.put("os", this.device.os());
        linkedHashMap.put("osv", this.device.osVersion());
        // The system opt-out flag is sent as "1" or "0"; a user who opted out at system level
        // gives opt=1.
        linkedHashMap.put("opt", this.user.systemOptout() ? "1" : "0");
        return linkedHashMap;
    }
}
