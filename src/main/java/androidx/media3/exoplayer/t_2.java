/*
 * Listener action bound to one d0_2. invoke passes the d0_2's h0 value to a Media3 listener, and
 * updateTrackInfo wraps the given flags in a new r0_2 and sends it together with the d0_2's g
 * field.
 */
package androidx.media3.exoplayer;

public final class t_2 implements util.ListenerAction, util.TrackInfoAction {
    public final d0_2 a;

    public t_2(d0_2 owner) {
        this.a = owner;
    }

    @Override
    public void invoke(Object listener) {
        ((androidx.media3.common.s0_2) listener).J(this.a.h0);
    }

    @Override
    public void updateTrackInfo(Object listener, androidx.media3.common.t_2 flags) {
        androidx.media3.common.s0_2 playerListener = (androidx.media3.common.s0_2) listener;
        d0_2 player = this.a;
        // Null check on the owner, so a missing d0_2 throws before the r0_2 is built.
        player.getClass();
        androidx.media3.common.r0_2 events = new androidx.media3.common.r0_2(flags);
        playerListener.s(player.g, events);
    }
}
