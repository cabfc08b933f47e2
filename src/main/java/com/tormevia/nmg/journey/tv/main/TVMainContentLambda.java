/*
 * Holds an item card's arguments so that ItemCard can be called again with the same TVItem, item
 * id and default mask. The changed value passed to invoke is ignored. The stored $$changed, with
 * its lowest bit set, goes through q_2.g0 instead, so a stored 4 becomes 5 before the call.
 */
package com.tormevia.nmg.journey.tv.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;

import functions.ItemClickListener;

import kotlin.Unit;

import app.tvmain.TVItem;

public final class TVMainContentLambda implements ItemClickListener {
   public final TVItem $uiState;
   public final long $itemId;
   public final int $$changed;
   public final int $$default;

   public TVMainContentLambda(TVItem uiState, long itemId, int changed, int defaults) {
      this.$uiState = uiState;
      this.$itemId = itemId;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.invoke((Composer)composer, ((Integer)changed).intValue());
   }

   public final Object invoke(Composer $composer, int $changed) {
      TVMainViewKt.ItemCard(this.$uiState, this.$itemId, $composer, q_2.g0(this.$$changed | 1), this.$$default);
      return Unit.INSTANCE;
   }
}
