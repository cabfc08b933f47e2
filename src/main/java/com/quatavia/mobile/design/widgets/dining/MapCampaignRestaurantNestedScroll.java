/*
 * Couples a list's scrolling with a sheet whose height is kept in $restaurantOffset$delegate, the
 * only mutable state here. R decides how much of an incoming vertical delta the sheet claims and
 * passes any offset change, with $scope, to onPreScroll blocks given to a0_2.A. g0 writes the
 * offset directly, snapping it to the min, initial or max height according to the velocity's sign.
 * m0 and u claim nothing.
 */
package com.quatavia.mobile.design.widgets.dining;

import androidx.compose.runtime.MutableState;

import geometry.PointerOffset;

import offsets.OffsetPacker;

import velocity.FlingVelocity;

public final class MapCampaignRestaurantNestedScroll implements androidx.compose.ui.input.nestedscroll.a_2 {
    public final int $minHeightPx;
    public final kotlinx.coroutines.internal.c_2 $scope;
    public final int $maxHeightPx;
    public final androidx.compose.foundation.lazy.q_2 $listState;
    /**
     * Sheet offset; R only reads it and hands it to the onPreScroll blocks, while g0 sets it
     * directly.
     */
    public final MutableState<java.lang.Integer> $restaurantOffset$delegate;
    public final int $initialHeightPx;
    
    public MapCampaignRestaurantNestedScroll(int $minHeightPx, kotlinx.coroutines.internal.c_2 $scope, int $maxHeightPx, androidx.compose.foundation.lazy.q_2 $listState, MutableState<java.lang.Integer> $restaurantOffset$delegate, int $initialHeightPx) {
        super();
        this.$minHeightPx = $minHeightPx;
        this.$scope = $scope;
        this.$maxHeightPx = $maxHeightPx;
        this.$listState = $listState;
        this.$restaurantOffset$delegate = $restaurantOffset$delegate;
        this.$initialHeightPx = $initialHeightPx;
    }
    
    @java.lang.Override
    public final long R(int source, long available) {
        final boolean isScrollingDown = PointerOffset.y(available) < (float) 0;
        final boolean isUserScroll = androidx.compose.ui.input.nestedscroll.c_2.a(source, 1);
        androidx.compose.foundation.lazy.q_2 listState = $listState;
        if (isUserScroll) {
            MutableState<java.lang.Integer> restaurantOffset = $restaurantOffset$delegate;
            // Projected offset if the whole y delta were applied; x is never used. For example,
            // stored 500 plus y of -40 gives 460.
            float currentOffset = (float) ((java.lang.Number) restaurantOffset.getValue()).intValue() + PointerOffset.y(available);
            int drag = $minHeightPx;
            // Clamp the offset to the lower bound
            if (currentOffset <= (float) drag) {
                // With min 200, stored 300 and y -150, the projection is 150, so min goes to the
                // onPreScroll$1 block and 0 is reported as consumed.
                kotlinx.coroutines.a0_2.A($scope,null,null, new MapCampaignRestaurantViewKt$MapCampaignRestaurantView$nestedScrollConnection$1$1$onPreScroll$1($minHeightPx, restaurantOffset, null), 3);
                return (long) 0;
            }
            int drag2 = $maxHeightPx;
            // Clamp the offset to the upper bound
            if (currentOffset >= (float) drag2) {
                // A projection at or beyond max likewise hands max to onPreScroll$2 and reports 0.
                kotlinx.coroutines.a0_2.A($scope,null,null, new MapCampaignRestaurantViewKt$MapCampaignRestaurantView$nestedScrollConnection$1$1$onPreScroll$2($maxHeightPx, restaurantOffset, null), 3);
                return (long) 0;
            }
            // A non-negative delta while listState.b() is true is left entirely unclaimed.
            if (!isScrollingDown && listState.b()) {
                return (long) 0;
            }
            // Within bounds the projection, 460 in the example, goes to onPreScroll$3, and the
            // whole y delta is reported as consumed.
            kotlinx.coroutines.a0_2.A($scope,null,null, new MapCampaignRestaurantViewKt$MapCampaignRestaurantView$nestedScrollConnection$1$1$onPreScroll$3(currentOffset, restaurantOffset, null), 3);
            return OffsetPacker.pack(0, PointerOffset.y(available));
        }
        else {
            // When c_2.a(source, 1) is false the offset is never touched; a negative delta is
            // claimed only while listState.b() is false.
            if (isScrollingDown && !listState.b()) {
                return OffsetPacker.pack(0, PointerOffset.y(available));
            }
            return (long) 0;
        }
    }
    
    @java.lang.Override
    public final java.lang.Object g0(long available, kotlin.coroutines.Continuation continuation) {
        final float velocityY = FlingVelocity.y(available);
        MutableState<java.lang.Integer> restaurantOffset = $restaurantOffset$delegate;
        int minHeight = $minHeightPx;
        int initialHeight = $initialHeightPx;
        int maxHeight = $maxHeightPx;
        // Snap to the initial height when it lies in the fling direction, else to the nearest bound
        if (velocityY < (float) 0) {
            // With min 100, initial 600, max 1500 and negative velocity, offset 800 snaps to 600
            // and offset 400 to 100, while an offset of 1500 or more is left alone.
            if (((java.lang.Number) restaurantOffset.getValue()).intValue() < maxHeight) {
                if (((java.lang.Number) restaurantOffset.getValue()).intValue() >= initialHeight && initialHeight > 0) {
                    restaurantOffset.setValue(Integer.valueOf(initialHeight));
                }
                else {
                    restaurantOffset.setValue(Integer.valueOf(minHeight));
                }
            }
        }
        else if (((java.lang.Number) restaurantOffset.getValue()).intValue() > minHeight) {
            // Reached with zero or positive velocity and an offset above min: with the same
            // bounds, 400 snaps to 600 and 800 to 1500. An initial height of 0 or less skips the
            // middle stop in both branches, leaving only min and max.
            if (((java.lang.Number) restaurantOffset.getValue()).intValue() <= initialHeight && initialHeight > 0) {
                restaurantOffset.setValue(Integer.valueOf(initialHeight));
            }
            else {
                restaurantOffset.setValue(Integer.valueOf(maxHeight));
            }
        }
        // A zero FlingVelocity is returned whichever branch ran.
        return new FlingVelocity(0);
    }
    
    @java.lang.Override
    public final long m0(int source, long consumed, long available) {
        // Reports zero whatever it receives.
        return (long) 0;
    }
    
    @java.lang.Override
    public final java.lang.Object u(long consumed, long available, kotlin.coroutines.Continuation p2) {
        // Also returns a zero FlingVelocity without reading its arguments.
        return new FlingVelocity(0);
    }
}
