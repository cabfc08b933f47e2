/*
 * Zero-argument click action that hands its stored ListingItem to an onClick function. Both ids
 * run the same code, so $r8$classId does not change what happens. Whatever onClick returns is
 * dropped, and Unit is returned.
 */
package com.tormevia.nmg.journey.tv.main.item;

import app.card.ListingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TVMainItemClickAction implements Function0<Object> {
   public final int $r8$classId;
   public final ListingItem $item;
   public final Function1<Object, Object> $onClick;

   public TVMainItemClickAction(Function1<Object, Object> onClick, ListingItem item, int id){
      this.$r8$classId = id;
      if (this.$r8$classId != 0) {
         this.$onClick = onClick;
         this.$item = item;
      } else {
         this.$onClick = onClick;
         this.$item = item;
      }

   }

   @Override
   public Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            this.$onClick.invoke(this.$item);
            return Unit.INSTANCE;
         default:
            this.$onClick.invoke(this.$item);
            return Unit.INSTANCE;
      }
   }
}
