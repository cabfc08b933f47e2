/*
 * Composable lambda that calls one of two scrollable content functions in LoadDataStatusKt again
 * with a stored modifier, NestedScrollViewState and retry and empty callbacks. Id 0 calls
 * ScrollableContentWithDefaults, and any other id calls ScrollableContent. The stored arguments
 * pass through unchanged, and the changed value given to invoke is never read.
 */
package com.tormevia.nmg.journey.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.p_2;

import functions.ItemClickListener;

import kotlin.Unit;

public final class LoadDataPlaceholderComposable implements ItemClickListener {
   public final int $r8$classId;
   public final ItemClickListener $onRetry;
   public final NestedScrollViewState $data;
   public final int $$changed;
   public final p_2 $modifier;
   public final ItemClickListener $onEmpty;

   /**
    * Every branch stores the same five values, so instances differ only in $r8$classId.
    */
   public LoadDataPlaceholderComposable(p_2 modifier, NestedScrollViewState data, ItemClickListener onRetry, ItemClickListener onEmpty, int changed, int id){
      this.$r8$classId = id;
      if (this.$r8$classId != 0) {
         this.$modifier = modifier;
         this.$data = data;
         this.$onRetry = onRetry;
         this.$onEmpty = onEmpty;
         this.$$changed = changed;
      } else {
         this.$modifier = modifier;
         this.$data = data;
         this.$onRetry = onRetry;
         this.$onEmpty = onEmpty;
         this.$$changed = changed;
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return switch (this.$r8$classId) {
         case 0 -> this.invoke((Composer)composer, ((Integer)changed).intValue());
         default -> this.invokeContent((Composer)composer, ((Integer)changed).intValue());
      };
   }

   public final Object invoke(Composer $composer, int changed) {
      NestedScrollViewState data = this.$data;
      p_2 modifier = this.$modifier;
      // Sets the lowest bit of the stored mask before q_2.g0, so a stored 0 becomes 1 and a stored
      // 6 becomes 7; the changed parameter plays no part.
      int flags = this.$$changed | 1;
      ItemClickListener onRetry = this.$onRetry;
      ItemClickListener onEmpty = this.$onEmpty;
      LoadDataStatusKt.ScrollableContentWithDefaults(modifier, data, onRetry, onEmpty, $composer, q_2.g0(flags));
      return Unit.INSTANCE;
   }

   /**
    * Takes the same steps as invoke and differs only in the function it calls.
    */
   public final Object invokeContent(Composer $composer, int changed) {
      NestedScrollViewState data = this.$data;
      p_2 modifier = this.$modifier;
      int flags = this.$$changed | 1;
      ItemClickListener onRetry = this.$onRetry;
      ItemClickListener onEmpty = this.$onEmpty;
      LoadDataStatusKt.ScrollableContent(modifier, data, onRetry, onEmpty, $composer, q_2.g0(flags));
      return Unit.INSTANCE;
   }
}
