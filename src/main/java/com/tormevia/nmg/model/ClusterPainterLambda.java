/*
 * Holds one Painter and, when invoked with a Composer and change flags, passes it to the campaign
 * cluster item painter function or the plain one.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import listeners.ItemClickListener;

public final class ClusterPainterLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final Painter $painter;

   public ClusterPainterLambda(Painter painter, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$painter = painter;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      // Unboxing throws NullPointerException if changed is null, and either cast throws
      // ClassCastException on a wrong type.
      int changedFlags = (Integer)changed;
      switch (this.lambdaId) {
         case 0:
            // lambdaId 0 goes to the campaign function; any other id goes to NMGClusterItemKt.
            return MapCampaignClusterItemKt.invokeCampaignClusterItemPainter(this.$painter, currentComposer, changedFlags);
         default:
            return NMGClusterItemKt.invokeClusterItemPainter(this.$painter, currentComposer, changedFlags);
      }
   }
}
