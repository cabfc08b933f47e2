/*
 * Debug-log collectors for TVMainFragment, shared as two static instances. shouldLoadMoreLogger
 * expects numbers and logs each value. reelClickLogger expects ListingItem values and logs a fixed
 * line without the item's contents.
 */
package com.tormevia.nmg.journey.tv.main;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.card.ListingItem;

public final class TVMainLogCollector implements FlowCollector {
   public static final TVMainLogCollector shouldLoadMoreLogger = new TVMainLogCollector(0);
   public static final TVMainLogCollector reelClickLogger = new TVMainLogCollector(1);
   public final int $r8$classId;

   public TVMainLogCollector(int id) {
      this.$r8$classId = id;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      switch (this.$r8$classId) {
         case 0:
            // Any Number is truncated by intValue, so 2.9 would be logged as 2; a value that is
            // not a Number fails the cast.
            return this.emit(((Number)value).intValue(), continuation);
         default:
            return this.emit((ListingItem)value, continuation);
      }
   }

   public final Object emit(int it, Continuation continuation) {
      Log.d("TVMainFragment", "shouldLoadMore: " + it);
      return Unit.INSTANCE;
   }

   public Object emit(ListingItem it, Continuation continuation) {
      Log.d("TVMainFragment", "onClickedReelItem");
      return Unit.INSTANCE;
   }
}
