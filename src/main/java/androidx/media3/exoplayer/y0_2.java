/*
 * Pairs a WrappedMediaSource, built from the given source and lazy-preparation flag, with a fresh
 * identity object. a() returns that object and b() returns the wrapped source's current timeline.
 */
package androidx.media3.exoplayer;

import java.util.ArrayList;

public final class y0_2 implements q0_2 {
    public int d;
    public boolean e;
    public final source.WrappedMediaSource a;
    public final ArrayList c;
    public final Object b;

    public y0_2(source.MediaSource mediaSource, boolean lazyPreparation) {
        this.a = new source.WrappedMediaSource(mediaSource, lazyPreparation);
        this.c = new ArrayList<>();
        // Each instance gets its own plain Object, which equals only itself, so every holder's uid
        // differs from every other's.
        this.b = new Object();
    }

    @Override
    public final Object a() {
        return this.b;
    }

    @Override
    public final androidx.media3.common.d1_2 b() {
        return this.a.timeline;
    }
}
