/*
 * Holds one target object and one int and replays them as a single call on whichever listener it
 * is handed: an ExoPlayer 2 listener, a third forwarder's listener, or a Media3 listener passed to
 * invoke. Each entry point casts b to the type that its listener expects, so the stored object
 * must match the interface the instance is used through.
 */
package androidx.media3.exoplayer;

public final class s_2 implements util.ListenerAction, exoutil.V2Forwarder, teadsutil.MelsadexForwarder {
    public final Object b;
    public final int a;

    public s_2(Object target, int value) {
        this.b = target;
        this.a = value;
    }

    @Override
    public void forwardToV2Player(com.google.android.exoplayer2.g0_2 v2Listener) {
        v2Listener.D((com.google.android.exoplayer2.u_2) this.b, this.a);
    }

    @Override
    public void forwardToMelsadexListener(tv.melsadex.android.exoplayer2.m0_2 melsadexListener) {
        melsadexListener.s((tv.melsadex.android.exoplayer2.b0_2) this.b, this.a);
    }

    @Override
    public void invoke(Object player) {
        ((androidx.media3.common.s0_2) player).E((androidx.media3.common.i0_2) this.b, this.a);
    }
}
