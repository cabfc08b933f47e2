/*
 * Keeps an integer offset in offsetState between minOffset and maxOffset, in step with vertical
 * scroll deltas and flings. R hands target offsets to blocks passed to a0_2.A on the stored scope,
 * and it returns the y delta as consumed only while the offset moves inside the bounds. g0 sets
 * offsetState directly to one of the two bounds. u and m0 return zero values.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.foundation.lazy.q_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.ui.input.nestedscroll.a_2;
import geometry.OffsetValues;
import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.c_2;
import motion.VelocityValue;
import offsets.OffsetPacker;

public final class MapCampaignBannerScrollConnection implements a_2 {
    public final f1_2 $offsetState;
    /**
     * These are the bounds that R clamps to and that g0 jumps to.
     */
    public final int $maxOffset;
    public final int $minOffset;
    public final q_2 $listState;
    public final c_2 $scope;


    public MapCampaignBannerScrollConnection(final int minOffset, final c_2 scope, final int maxOffset, final q_2 listState, final f1_2 offsetState) {
        super();
        this.$minOffset = minOffset;
        this.$scope = scope;
        this.$maxOffset = maxOffset;
        this.$listState = listState;
        this.$offsetState = offsetState;
    }

    @Override
    public Object u(long consumed, long available, kotlin.coroutines.c_2 $completion) {
        // Returns a zero VelocityValue, whatever it is given.
        return new VelocityValue(0L);
    }

    @Override
    public long m0(int source, long consumed, long available) {
        return 0L;
    }

    // After a fling, moves the offset to the minimum (upward fling) or the maximum (downward fling).
    @Override
    public Object g0(long available, kotlin.coroutines.c_2 $completion) {
        float flingY = VelocityValue.getY(available);
        int finalY = 0;
        // Example with bounds 100 and 600: a negative y at offset 400 sets 100, but at 600 nothing
        // changes; a positive y at 400 sets 600, but at 100 nothing changes. A y of exactly 0
        // takes the positive branch.
        if (flingY < (float) finalY) {
            if (((Number) this.$offsetState.getValue()).intValue() < this.$maxOffset) {
                ((Number) this.$offsetState.getValue()).intValue();
                this.$offsetState.setValue(this.$minOffset);
            }
        } else if (((Number) this.$offsetState.getValue()).intValue() > this.$minOffset) {
            ((Number) this.$offsetState.getValue()).intValue();
            this.$offsetState.setValue(this.$maxOffset);
        }
        return new VelocityValue(0L);
    }

    // Moves the offset with the scroll between its bounds and consumes the vertical delta while doing so.
    @Override
    public long R(int source, long available) {
        int scrollingUp = 0;
        if (OffsetValues.getY(available) < 0.0f) {
            scrollingUp = 1;
        }
        final long noneConsumed = 0L;
        // Only when c_2.a(source, 1) holds can the offset move; other sources at most consume the
        // delta.
        if (androidx.compose.ui.input.nestedscroll.c_2.a(source, 1)) {
            final float newOffset = ((Number) this.$offsetState.getValue()).intValue() + OffsetValues.getY(available);
            // When a bound is reached or passed, the block gets the bound itself and nothing is
            // consumed; for example, offset 300 plus y -250 gives 50, which is at or below a
            // minimum of 100.
            if (newOffset <= this.$minOffset) {
                a0_2.A(this.$scope, null, null, new MapCampaignBannerViewKt$MapCampaignBannerView$nestedScrollConnection$1$1$onPreScroll$1(this.$minOffset, this.$offsetState, null), 3);
                return noneConsumed;
            }
            if (newOffset >= this.$maxOffset) {
                a0_2.A(this.$scope, null, null, new MapCampaignBannerViewKt$MapCampaignBannerView$nestedScrollConnection$1$1$onPreScroll$2(this.$maxOffset, this.$offsetState, null), 3);
                return noneConsumed;
            }
            // Between the bounds, the delta moves the offset and is consumed as (0, y) when
            // scrolling up or when listState.b() is false; a downward delta while b() is true
            // changes nothing.
            if (scrollingUp != 0 || !this.$listState.b()) {
                a0_2.A(this.$scope, null, null, new MapCampaignBannerViewKt$MapCampaignBannerView$nestedScrollConnection$1$1$onPreScroll$3(newOffset, this.$offsetState, null), 3);
                return OffsetPacker.pack(0.0f, OffsetValues.getY(available));
            }
            return noneConsumed;
        }
        // For other sources, the delta is consumed only when scrolling up and b() is false, and
        // the offset is left alone.
        if (scrollingUp != 0 && !this.$listState.b()) {
            return OffsetPacker.pack(0.0f, OffsetValues.getY(available));
        }
        return noneConsumed;
    }
}
