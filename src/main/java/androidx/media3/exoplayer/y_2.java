/*
 * Listener action for a k1_2 size. The one-argument constructor sets mode 0, which passes the size
 * to a Media3 listener's u. The two-argument constructor sets mode 1, which updates the pending
 * video format held by an analytics Counters listener.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.k1_2;

public final class y_2 implements util.ListenerAction {

    // selects which event this instance forwards
    public final int a;
    public final k1_2 b;

    public y_2(k1_2 size) {
        this.a = 0;
        this.b = size;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                ((androidx.media3.common.s0_2) obj).u(this.b);
                break;
            default: {
                analytics.Counters counters = (analytics.Counters) (analytics.Listener) obj;
                androidx.compose.foundation.lazy.layout.p0_2 pending = counters.pendingVideoFormat;
                k1_2 size = this.b;
                // With no pending format, nothing is updated.
                if (pending != null) {
                    androidx.media3.common.v_2 format = (androidx.media3.common.v_2) pending.c;
                    // copy the size into the pending format while it has none yet
                    if (format.y == -1) {
                        // The builder copies the format and takes size.a and size.b as p and q.
                        // The rebuilt format replaces the pending entry, keeping its b_3 and d.
                        // For example, with y = -1, size.a = 1280 and size.b = 720, the new
                        // entry's builder had p = 1280 and q = 720.
                        androidx.media3.common.u_2 builder = format.a();
                        builder.p = size.a;
                        builder.q = size.b;
                        counters.pendingVideoFormat = new androidx.compose.foundation.lazy.layout.p0_2(new androidx.media3.common.v_2(builder), pending.b_3, (String) pending.d, 17);
                    }
                }
                int width = size.a;
                break;
            }
        }
    }

    public y_2(analytics.EventTime eventTime, k1_2 size) {
        this.a = 1;
        this.b = size;
    }

}
