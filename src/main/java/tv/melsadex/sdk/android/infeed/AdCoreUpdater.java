/*
 * Holds the state shared by the HEAD check and the download callbacks: weak references to the
 * context and the RemoteLog, a network factory and client, the current call, and the most recently
 * parsed Last-Modified time.
 */
package tv.melsadex.sdk.android.infeed;

import android.content.Context;

import java.lang.ref.WeakReference;

import sdk.core.log.RemoteLog;
import sdk.core.net.NetworkFactory;

import tv.melsadex.network.NetworkCall;
import tv.melsadex.network.NetworkClient;

public final class AdCoreUpdater {

    public final NetworkFactory networkFactory;

    /**
     * Set when the GET download is created; null when no client was available.
     */
    public NetworkCall currentCall;

    public final NetworkClient networkClient;


    public final String TAG = "AdCoreUpdater";

    public final WeakReference<Context> contextRef;

    public final WeakReference<RemoteLog> remoteLogRef;

    /**
     * Seconds since the epoch from the latest HEAD check; -1 until a check runs, and null after a
     * failed parse.
     */
    public Long lastModified;

    public  AdCoreUpdater(Context context, RemoteLog remoteLog) {
        // Weak references let the context and the RemoteLog be collected while a request is in
        // flight; the callbacks check each for null before using it.
        this.contextRef = new WeakReference<>(context);
        this.remoteLogRef = new WeakReference<>(remoteLog);
        this.lastModified = -1L;
        NetworkFactory factory = new NetworkFactory();
        this.networkFactory = factory;
        // The client comes from the same factory that the HEAD callback later uses to build
        // requests.
        this.networkClient = factory.createNetworkClient();
    }
}
