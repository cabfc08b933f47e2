/*
 * Sets up one ad placement: it keeps the caller's context and placement id, builds a PlacementCore
 * from the application context, the id and the listener, and asks the ConfigManager singleton to
 * load the remote configuration from an address fixed in code.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;

import k.s.b.Intrinsics;

import tv.melsadex.sdk.android.infeed.core.PlacementCore;
import tv.melsadex.sdk.android.remoteConfig.ConfigManager;

public final class AdPlacement {
    public final Context context;
    public final PlacementCore core;
    public final int placementId;

    public AdPlacement(Context context, int placementId, AdPlacementListener adListener) {
        Intrinsics.f(context, "context");
        Intrinsics.f(adListener, "adListener");
        this.context = context;
        this.placementId = placementId;
        // PlacementCore receives the application context, while this object keeps the context it
        // was given.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.b(applicationContext, "context.applicationContext");
        this.core = new PlacementCore(applicationContext, this.placementId, adListener);
        ConfigManager configManager = ConfigManager.getInstance();
        // Runs on every construction, so each new placement asks for the configuration again.
        configManager.loadConfig(this.context, "https://cdn.melsadex.tv/media/sdk/1.0.3/remote_config_v4.json");
    }
}
