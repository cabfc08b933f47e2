/*
 * Holds the seven values a cluster label needs. On invoke it forwards them, with the Composer and
 * change flags, to the campaign or the plain cluster content-with-colour function.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.Modifier;

import listeners.ItemClickListener;

public final class ClusterLabelLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final long $iconColor;
   public final int $itemSize;
   public final Painter $painter;
   public final String $contentDescription;
   public final Modifier $modifier;
   public final int $itemCount;

   /**
    * itemCount and itemSize are both ints and sit side by side, so swapping them still compiles;
    * lambdaId comes last.
    */
   public ClusterLabelLambda(long iconColor, Painter painter, String contentDescription, Modifier modifier, int itemCount, int itemSize, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$iconColor = iconColor;
      this.$painter = painter;
      this.$contentDescription = contentDescription;
      this.$modifier = modifier;
      this.$itemCount = itemCount;
      this.$itemSize = itemSize;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // lambdaId 0 picks MapCampaignClusterItemKt; any other id, such as 1, picks
      // NMGClusterItemKt.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterContentWithColor(this.$iconColor, this.$painter, this.$contentDescription, this.$modifier, this.$itemCount, this.$itemSize, (Composer)composer, (Integer)changed);
         default:
            return NMGClusterItemKt.invokeClusterContentWithColor(this.$iconColor, this.$painter, this.$contentDescription, this.$modifier, this.$itemCount, this.$itemSize, (Composer)composer, (Integer)changed);
      }
   }
}
