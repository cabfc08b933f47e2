/*
 * Captures an icon colour, a Painter and a content description, so that invoke can pass them along
 * with the Composer and change flags. The target is either the campaign cluster content body or
 * the plain cluster content body.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import listeners.ItemClickListener;

public final class ClusterIconLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final Painter $painter;
   public final long $iconColor;
   public final String $contentDescription;

   /**
    * The arguments arrive in a different order from the field declarations, with the colour first
    * and the lambdaId last.
    */
   public ClusterIconLambda(long iconColor, Painter painter, String contentDescription, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$iconColor = iconColor;
      this.$painter = painter;
      this.$contentDescription = contentDescription;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // 0 selects MapCampaignClusterItemKt and every other id falls to NMGClusterItemKt; a
      // composer that is not a Composer throws ClassCastException.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterContentBody(this.$iconColor, this.$painter, this.$contentDescription, (Composer)composer, (Integer)changed);
         default:
            return NMGClusterItemKt.invokeClusterContentBody(this.$iconColor, this.$painter, this.$contentDescription, (Composer)composer, (Integer)changed);
      }
   }
}
