/*
 * Captures a Modifier, a Painter and a dirty flag set, then forwards them with the call-time
 * Composer and change flags. The target is the campaign cluster item content function or the plain
 * one.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.Modifier;

import listeners.ItemClickListener;

public final class ClusterPositionLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final Modifier $modifier;
   public final Painter $painter;
   /**
    * Set at construction and passed on unchanged, unlike changedFlags, which each invoke supplies
    * anew.
    */
   public final int $$dirty;

   public ClusterPositionLambda(Modifier modifier, Painter painter, int dirty, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$modifier = modifier;
      this.$painter = painter;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int changedFlags = (Integer)changed;
      // 0 goes to MapCampaignClusterItemKt; every other id goes to NMGClusterItemKt.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterItemContent(this.$modifier, this.$painter, this.$$dirty, currentComposer, changedFlags);
         default:
            return NMGClusterItemKt.invokeClusterItemContent(this.$modifier, this.$painter, this.$$dirty, currentComposer, changedFlags);
      }
   }
}
