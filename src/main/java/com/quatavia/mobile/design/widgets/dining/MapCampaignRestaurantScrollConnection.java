/*
 * Keeps an integer offset in offsetState between minOffset and maxOffset, in step with vertical
 * scroll deltas, and lets flings stop at an optional snap offset. R hands target offsets to blocks
 * passed to a0_2.A on the stored scope, and it consumes the y delta only while the offset moves.
 * g0 writes offsetState directly. u logs its inputs, and both u and m0 return zero values.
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

public final class MapCampaignRestaurantScrollConnection implements a_2 {



    public final  q_2 listState;
    /**
     * Used by g0 only when greater than 0.
     */
    public final int snapOffset;
    public final  f1_2 offsetState;
    public  final  int maxOffset;
    public final  int minOffset;
    public final c_2 scope;

    public MapCampaignRestaurantScrollConnection(final int minOffset, final c_2 scope, final int maxOffset, final q_2 listState, final f1_2 offsetState, final int snapOffset) {
        super();
        this.minOffset = minOffset;
        this.scope = scope;
        this.maxOffset = maxOffset;
        this.listState = listState;
        this.offsetState = offsetState;
        this.snapOffset = snapOffset;
    }


    @Override
    public Object u(long consumed, long available, kotlin.coroutines.c_2 $completion) {
        // Prints the consumed and available velocities to standard output on every call, then
        // returns a zero VelocityValue.
        String message = "[BottomSheet][onPostFling]#consumed=" + VelocityValue.describe(consumed) + ", available.y=" + VelocityValue.describe(available);
        System.out.println(message);
        return new VelocityValue(0L);

    }

    @Override
    public long m0(int source, long consumed, long available) {
        return 0L;
    }

    // After a fling, stops at the snap offset when it lies on the way, otherwise at the minimum or maximum.
    @Override
    public Object g0(long available, kotlin.coroutines.c_2 $completion) {
        int finalY = 0;
        float flingY = VelocityValue.getY(available);
        // Example with min 0, snap 400 and max 900: a negative y at 500 sets 400 and at 200 sets
        // 0; a positive y at 200 sets 400 and at 500 sets 900.
        if (flingY < (float) finalY) {
            if (((Number) this.offsetState.getValue()).intValue() < this.maxOffset) {
                // A snap of 0 or less fails snapOffset > 0, so the fling goes straight to a bound.
                if (((Number) this.offsetState.getValue()).intValue() >= this.snapOffset && this.snapOffset > 0) {
                    this.offsetState.setValue(this.snapOffset);
                } else {
                    this.offsetState.setValue(this.minOffset);
                }
            }
        } else if (((Number) this.offsetState.getValue()).intValue() > this.minOffset) {
            if (((Number) this.offsetState.getValue()).intValue() <= this.snapOffset && this.snapOffset > 0) {
                this.offsetState.setValue(this.snapOffset);
            } else {
                this.offsetState.setValue(this.maxOffset);
            }
        }
        return new VelocityValue(0L);
    }

    // Moves the offset with the scroll between its bounds and consumes the vertical delta while doing so.
    @Override
    public long R(int source, long available) {
        // A y of zero counts as not scrolling up, so it is never consumed on the other-source
        // path.
        int scrollingUp = 0;
        if (OffsetValues.getY(available) < 0.0f) {
            scrollingUp = 1;
        }
        final long noneConsumed = 0L;
        if (androidx.compose.ui.input.nestedscroll.c_2.a(source, 1)) {
            // The int offset plus the float y gives a float; for example, 500 plus -120.5 gives
            // 379.5, which the bound checks compare as is.
            final float newOffset = ((Number) this.offsetState.getValue()).intValue() + OffsetValues.getY(available);
            // At or past either bound, the block gets the bound itself and the delta is left
            // unconsumed.
            if (newOffset <= this.minOffset) {
                a0_2.A(this.scope, null, null, new MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$nestedScrollConnection$1$1$onPreScroll$1(this.minOffset, this.offsetState, null), 3);
                return noneConsumed;
            }
            if (newOffset >= this.maxOffset) {
                a0_2.A(this.scope, null, null, new MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$nestedScrollConnection$1$1$onPreScroll$2(this.maxOffset, this.offsetState, null), 3);
                return noneConsumed;
            }
            // Between the bounds, the y delta is consumed whole when scrolling up or when
            // listState.b() is false; a downward delta with b() true passes through untouched.
            if (scrollingUp != 0 || !this.listState.b()) {
                a0_2.A(this.scope, null, null, new MapCampaignRestaurantListViewKt$MapCampaignRestaurantListView$nestedScrollConnection$1$1$onPreScroll$3(newOffset, this.offsetState, null), 3);
                return OffsetPacker.pack(0.0f, OffsetValues.getY(available));

            }
            return noneConsumed;
        }

         // Other sources never move the offset; they consume y only when scrolling up and b() is
         // false.
         if(scrollingUp == 0 || this.listState.b()) {
            return noneConsumed;
        }
        return OffsetPacker.pack(0.0f, OffsetValues.getY(available));

    }
}
