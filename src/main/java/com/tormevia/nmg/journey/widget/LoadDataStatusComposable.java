/*
 * Composable lambda that draws one of three status pieces for a LoadDataStatusModel with a stored
 * modifier. Id 0 draws MessageText, id 1 draws MessageTextAlt, and any other id draws
 * LoadingIndicator. Each call passes the stored $$changed with its lowest bit set through q_2.g0,
 * and the changed value handed to invoke is ignored.
 */
package com.tormevia.nmg.journey.widget;

import androidx.compose.foundation.layout.p_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;

import functions.ItemClickListener;

import kotlin.Unit;

public final class LoadDataStatusComposable implements ItemClickListener {
   public final int $r8$classId;
   public final LoadDataStatusModel $stateHolder;
   public final int $$changed;
   public final p_2 $modifier;

   /**
    * The nested branches all store the same three values, so only $r8$classId tells instances
    * apart.
    */
   public LoadDataStatusComposable(p_2 modifier, LoadDataStatusModel stateHolder, int changed, int id){
      this.$r8$classId = id;
      if (this.$r8$classId != 0) {
         if (this.$r8$classId != 1) {
            this.$modifier = modifier;
            this.$stateHolder = stateHolder;
            this.$$changed = changed;
         } else {
            this.$modifier = modifier;
            this.$stateHolder = stateHolder;
            this.$$changed = changed;
         }
      } else {
         this.$modifier = modifier;
         this.$stateHolder = stateHolder;
         this.$$changed = changed;
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // All three cases call the same typed invoke, which switches on the id a second time to
      // choose what to draw.
      return switch (this.$r8$classId) {
         case 0 -> this.invoke((Composer)composer, ((Integer)changed).intValue());
         case 1 -> this.invoke((Composer)composer, ((Integer)changed).intValue());
         default -> this.invoke((Composer)composer, ((Integer)changed).intValue());
      };
   }

   public final Object invoke(Composer $composer, int changed) {
      switch (this.$r8$classId) {
         case 0:
            LoadDataStatusKt.MessageText(this.$modifier, this.$stateHolder, $composer, q_2.g0(this.$$changed | 1));
            return Unit.INSTANCE;
         case 1:
            LoadDataStatusKt.MessageTextAlt(this.$modifier, this.$stateHolder, $composer, q_2.g0(this.$$changed | 1));
            return Unit.INSTANCE;
         // Reached for any id except 0 and 1, including negatives, so an id of 5 also shows
         // LoadingIndicator.
         default:
            LoadDataStatusKt.LoadingIndicator(this.$modifier, this.$stateHolder, $composer, q_2.g0(this.$$changed | 1));
            return Unit.INSTANCE;
      }
   }
}
