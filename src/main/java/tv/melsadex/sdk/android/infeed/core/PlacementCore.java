/*
 * Wires up one ad placement: the constructor loads remote config, creates the bridge objects, a
 * session manager fed with an AdSession for this placement, and an updater for the ad core script,
 * then asks the ad services manager for the advertising id. When that answer arrives,
 * onAdvertisingIdAvailable uses the updater's network client to send a HEAD request for the
 * compressed ad core script and hands the response to an updater callback. So constructing the
 * object always starts the id request, and the script check waits on that answer.
 */
package tv.melsadex.sdk.android.infeed.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import sdk.ads.session.SessionManager;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkClient;
import tv.melsadex.network.NetworkRequest;
import tv.melsadex.sdk.android.engine.web.adServices.AdServicesManager;
import tv.melsadex.sdk.android.infeed.AdCoreUpdater;
import tv.melsadex.sdk.android.infeed.AdCoreUpdater$updatedIfNeeded$1;
import tv.melsadex.sdk.android.infeed.AdPlacementListener;
import tv.melsadex.sdk.android.infeed.core.jsEngine.AdCore;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.Application;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.Bridges;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.Device;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.Logger;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.Preferences;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.SDK;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.User;
import tv.melsadex.sdk.android.infeed.core.jsEngine.bridges.network.Network;
import tv.melsadex.sdk.android.remoteConfig.Config;
import tv.melsadex.sdk.android.remoteConfig.ConfigManager;

public final class PlacementCore implements AdCore.Listener, AdServicesManager.OnAdvertisingIdAvailableListener {
    public final SessionManager adCore;
    public final AdCoreUpdater adCoreUpdater;
    public final ArrayList<AdCore> adCores;
    public final AdServicesManager adServicesManager;
    public final Bridges bridges;
    public final Config config;
    public final Context context;
    public final AdPlacementListener publisherListener;
    public final int placementId;

    public PlacementCore(Context context, int placementId, AdPlacementListener adPublisherListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(adPublisherListener, "adPublisherListener");
        this.context = context;
        this.placementId = placementId;
        this.publisherListener = adPublisherListener;
        this.adServicesManager = new AdServicesManager(this.context);
        // The config comes from the shared ConfigManager instance; its sessionSettings feed the
        // session manager below, so it must be obtained before that manager is built.
        this.config = ConfigManager.getInstance().getConfig(this.context, "https://cdn.adsdk.example/media/sdk/1.0.3/remote_config_v4.json");
        this.bridges = new Bridges(new Application(this.context), new Device(this.context), new Logger(), new Network(this.context), new Preferences(this.context), new SDK(""), new User());
        // The AdSession reuses the same bridge instances held in bridges, so the session
        // parameters come from those objects.
        this.adCore = new SessionManager(this.context, this.config.sessionSettings, new AdSession(this.placementId, this.bridges.application, this.bridges.device, this.bridges.sdk, this.bridges.user));
        this.adCores = new ArrayList<>();
        this.adCoreUpdater = new AdCoreUpdater(this.context, this.adCore);
        // The listener is set before the request so that the answer is delivered to this object.
        this.adServicesManager.listener = this;
        this.adServicesManager.requestAdvertisingId(false);
    }

    @Override // tv.melsadex.sdk.android.engine.web.adServices.AdServicesManager.OnAdvertisingIdAvailableListener
    public void onAdvertisingIdAvailable(String advertisingId, boolean limitAdTracking, String errorMessage) {
        // Detaches this object from the manager first. The advertising id, tracking flag and error
        // message are not used, so the script check runs whether or not the id lookup failed.
        this.adServicesManager.listener = null;
        AdCoreUpdater updater = this.adCoreUpdater;
        NetworkClient networkClient = updater.networkClient;
        if (networkClient != null) {
            // Sets the client timeout to 2000 ms before the request; with no client, neither a
            // timeout nor a call is made.
            networkClient.setTimeout(2000, TimeUnit.MILLISECONDS);
        }
        NetworkRequest.Builder builder = updater.mNetworkFactory.createNetworkRequestBuilder();
        Intrinsics.checkExpressionValueIsNotNull(builder, "mNetworkFactory.createNetworkRequestBuilder()");
        builder.url("https://sdk-assets.adsdk.example/adcore.js.br");
        // HEAD asks for headers only; the response is passed to the updater callback.
        builder.head();
        NetworkClient networkClient2 = updater.networkClient;
        NetworkCall call = networkClient2 != null ? networkClient2.newCall(builder.build()) : null;
        if (call != null) {
            // enqueue runs the request asynchronously, and its result is handled by the callback
            // bound to this updater.
            call.enqueue(new AdCoreUpdater$updatedIfNeeded$1(updater));
        }
    }
}
