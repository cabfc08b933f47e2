// Stand-in for Lotame's CrowdControl client (not served on Maven Central): queues behaviors; with no Lotame server a send logs the queue, keeps it as sent and clears it.
package com.lotame.android;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrowdControl {
    public enum Protocol {
        HTTP,
        HTTPS
    }

    private final List<String> behaviors = new ArrayList<>();
    /** Every behavior sent, in order. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();
    private final boolean initialized;

    public CrowdControl(Context context, Protocol protocol) {
        this.initialized = context != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void add(String type, String value) {
        behaviors.add(type + "=" + value);
    }

    public synchronized void bcpAsync() {
        Log.d("CrowdControl", "send " + behaviors);
        SENT.addAll(behaviors);
        behaviors.clear();
    }
}
