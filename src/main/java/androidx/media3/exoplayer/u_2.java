/*
 * Forwards one int to listeners. The V2 path always calls p with it. invoke also calls p for a
 * Media3 listener in mode 0, and in any other mode records the int on an analytics Counters
 * object.
 */
package androidx.media3.exoplayer;

public final class u_2 implements util.ListenerAction, exoutil.V2Forwarder {
    // selects which event this instance forwards
    public final int a;
    public final int b;

    public u_2(int value, int mode) {
        this.a = mode;
        this.b = value;
    }

    @Override
    public void forwardToV2Player(com.google.android.exoplayer2.g0_2 v2Listener) {
        v2Listener.p(this.b);
    }

    @Override
    public void invoke(Object listener) {
        switch (this.a) {
            case 0: {
                ((androidx.media3.common.s0_2) listener).p(this.b);
                break;
            }
            default: {
                // Every non-zero mode reaches this branch, including the 2 set by the
                // four-argument constructor, so the listener must be a Counters instance or the
                // cast throws.
                analytics.Listener playbackStatsListener = (analytics.Listener) listener;
                playbackStatsListener.getClass();
                analytics.Counters counters = (analytics.Counters) playbackStatsListener;
                int value = this.b;
                // a value of 1 marks a seek
                if (value == 1) {
                    // seeking is only set to true here and never cleared, while
                    // discontinuityReason is always overwritten; for example, a value of 1
                    // followed by 0 leaves seeking true and the reason 0.
                    counters.seeking = true;
                }
                counters.discontinuityReason = value;
                break;
            }
        }
    }

    /**
     * Of its arguments it stores only the int, and mode 2 sends invoke to the Counters branch.
     */
    public u_2(analytics.EventTime eventTime, int value, androidx.media3.common.t0_2 oldPosition, androidx.media3.common.t0_2 newPosition) {
        this.a = 2;
        this.b = value;
    }
}
