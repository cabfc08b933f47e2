/*
 * Runnable that reports one DRM key event to an analytics sink: mode 0 means keys loaded, 1 keys
 * restored, and any other value keys removed. Each of the three branches finds the sink the same
 * way, from field i of the z0_2 in the host's second slot, and does so when run executes rather
 * than at construction. The pair must hold an Integer window index first and a media period id
 * second, or the casts throw ClassCastException.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

public final class t0_2 implements Runnable {

    // selects which event this instance forwards
    public final int a;
    public final app.internal.MultiRoleHolder b;
    public final Pair c;

    public t0_2(app.internal.MultiRoleHolder host, Pair pair, int mode) {
        this.a = mode;
        this.b = host;
        this.c = pair;
    }

    @Override
    public final void run() {
        // Modes above 1, and negative modes, all go to the removal event.
        switch (this.a) {
            case 0: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink eventSink = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                eventSink.onDrmKeysLoaded(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second);
                break;
            }
            case 1: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink eventSink = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                eventSink.onDrmKeysRestored(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second);
                break;
            }
            default: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink eventSink = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                eventSink.onDrmKeysRemoved(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second);
                break;
            }
        }
    }

}
