/*
 * Holds a VideoItem and the caller's change flags, so invoking it with a Composer calls one of two
 * placeholder image composables again with the same item.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import androidx.compose.runtime.Composer;

import cj.ItemClickListener;
import kotlin.Unit;

public final class PlayerControlsLambda implements ItemClickListener {
    public final int $r8$classId;
    public final VideoItem $anticipatedHeight;
    public final int $$changed;

    public PlayerControlsLambda(final VideoItem videoItem, final int changed, final int n) {
        this.$r8$classId = n;
        this.$anticipatedHeight = videoItem;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int classId = this.$r8$classId;
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Id 0 draws PlaceholderImage; every other id draws PlaceholderImageWithBackground, both
        // with the same VideoItem.
        switch (classId) {
            case 0: {
                // The stored flags get their lowest bit set before going through g0, and only that
                // result reaches the composable.
                int i = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
                VideoPlayerScreenKt.PlaceholderImage(this.$anticipatedHeight, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                final int m0 = androidx.compose.runtime.q_2.g0(this.$$changed | 0x1);
                VideoPlayerScreenKt.PlaceholderImageWithBackground(this.$anticipatedHeight, composer, m0);
                return Unit.INSTANCE;
            }
        }
    }
}
