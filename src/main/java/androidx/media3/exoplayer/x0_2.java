/*
 * Holder that groups a media source, an r0_2 and a MultiRoleHolder in final fields, with no
 * behaviour of its own.
 */
package androidx.media3.exoplayer;

public final class x0_2 {
    public final source.MediaSource a;
    public final r0_2 b;
    public final app.internal.MultiRoleHolder c;

    public x0_2(source.MediaSource mediaSource, r0_2 b, app.internal.MultiRoleHolder eventListener) {
        this.a = mediaSource;
        this.b = b;
        this.c = eventListener;
    }
}
