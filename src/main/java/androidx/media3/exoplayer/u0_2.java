/*
 * Runnable that reports one load lifecycle event to an analytics sink: mode 0 means load started,
 * 1 load completed, and any other value load canceled. Each branch finds the sink from field i of
 * the z0_2 in the host's second slot when run executes. It takes the Integer window index and the
 * media period id from the pair and passes the two stored load objects on unchanged, d first and
 * then e.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

public final class u0_2 implements Runnable {

    // selects which event this instance forwards
    public final int a;
    public final app.internal.MultiRoleHolder b;
    public final Pair c;
    public final source.Source d;
    public final source.Metadata2 e;

    public u0_2(app.internal.MultiRoleHolder host, Pair pair, source.Source firstData, source.Metadata2 secondData, int mode) {
        this.a = mode;
        this.b = host;
        this.c = pair;
        this.d = firstData;
        this.e = secondData;
    }

    @Override
    public final void run() {
        // The mode is fixed at construction, so a given instance reports the same event every time
        // it runs.
        switch (this.a) {
            case 0: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink listener = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                listener.onLoadStarted(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, this.d, this.e);
                break;
            }
            case 1: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink listener = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                listener.onLoadCompleted(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, this.d, this.e);
                break;
            }
            default: {
                app.internal.MultiRoleHolder holder = this.b;
                analytics.EventSink listener = (analytics.EventSink) ((z0_2) holder.second).i;
                Pair pairV = this.c;
                listener.onLoadCanceled(((Integer) pairV.first).intValue(), (source.MediaPeriodId) pairV.second, this.d, this.e);
                break;
            }
        }
    }

}
