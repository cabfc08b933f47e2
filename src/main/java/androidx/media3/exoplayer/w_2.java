/*
 * Listener action that sends one int to a Media3 listener. Mode 0 calls m with it, and any other
 * mode calls c with it and the l flag of the a1_2 state.
 */
package androidx.media3.exoplayer;

public final class w_2 implements util.ListenerAction {
    // selects which event this instance forwards
    public final int a;
    public final a1_2 b;
    public final int c;

    public w_2(a1_2 state, int value, int mode) {
        this.a = mode;
        this.b = state;
        this.c = value;
    }

    @Override
    public final void invoke(Object listener) {
        int mode = this.a;
        androidx.media3.common.s0_2 playerListener = (androidx.media3.common.s0_2) listener;
        switch (mode) {
            case 0: {
                androidx.media3.common.d1_2 timeline = this.b.a;
                playerListener.m(this.c);
                break;
            }
            default: {
                // The flag is read when the action runs, not when it is built, so any change to
                // the state in between is seen.
                boolean flag = this.b.l;
                playerListener.c(this.c, flag);
                break;
            }
        }
    }
}
