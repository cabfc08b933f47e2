/*
 * Runnable that sends one media-source event to an analytics sink. Mode 0 reports an upstream
 * discard and any other mode reports a downstream format change. The sink is looked up when run
 * executes, from field i of the z0_2 in the host's second slot. The pair must hold an Integer
 * window index first and a media period id second, or the casts throw ClassCastException.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

public final class s0_2 implements Runnable {

    // selects which event this instance forwards
    public final int a;
    public final app.internal.MultiRoleHolder b;
    public final Pair c;
    public final source.Metadata2 d;

    public s0_2(app.internal.MultiRoleHolder host, Pair pair, source.Metadata2 eventData, int mode) {
        this.a = mode;
        this.b = host;
        this.c = pair;
        this.d = eventData;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink eventSink = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                source.MediaPeriodId periodId = (source.MediaPeriodId) pairV.second;
                // getClass() throws NullPointerException on a null period id, so a missing id
                // fails here before the sink is called; the format-change branch passes the id on
                // without this check.
                periodId.getClass();
                eventSink.onUpstreamDiscarded(((Integer) pairV.first).intValue(), periodId, this.d);
                break;
            }
            default: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink eventSink = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                eventSink.onDownstreamFormatChanged(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, this.d);
                break;
            }
        }
    }

}
