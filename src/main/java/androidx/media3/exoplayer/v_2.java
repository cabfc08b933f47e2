/*
 * Sends one boolean to listeners. invoke calls l on a Media3 listener in mode 0 and e in any other
 * mode, while the V2 path always calls l whatever the mode.
 */
package androidx.media3.exoplayer;

public final class v_2 implements util.ListenerAction, exoutil.V2Forwarder {
    // selects which event this instance forwards
    public final int a;
    public final boolean b;

    public v_2(boolean flag, int mode) {
        this.a = mode;
        this.b = flag;
    }

    @Override
    public void invoke(Object listener) {
        androidx.media3.common.s0_2 playerListener = (androidx.media3.common.s0_2) listener;
        switch (this.a) {
            case 0:
                playerListener.l(this.b);
                break;
            default:
                playerListener.e(this.b);
                break;
        }
    }

    @Override
    public void forwardToV2Player(com.google.android.exoplayer2.g0_2 v2Listener) {
        v2Listener.l(this.b);
    }
}
