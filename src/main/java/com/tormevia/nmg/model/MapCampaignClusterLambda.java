/*
 * Captures the selected cluster, the cluster being drawn and its index. On invoke it passes them,
 * with the Composer and change flags, to the row or the card function in MapCampaignClusterItemKt.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import clustering.MapCluster;

import listeners.ItemClickListener;

public final class MapCampaignClusterLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final MapCluster item;
   public final MapCluster $selectClusterItem;
   public final int $index;

   /**
    * The selected cluster comes first and the item second; both are MapCluster, so swapping them
    * still compiles.
    */
   public MapCampaignClusterLambda(MapCluster selectClusterItem, MapCluster item, int index, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$selectClusterItem = selectClusterItem;
      this.item = item;
      this.$index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int changedFlags = (Integer)changed;
      // 0 draws the row; any other id, such as 1, draws the card.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterItemRow(this.$selectClusterItem, this.item, this.$index, currentComposer, changedFlags);
         default:
            return MapCampaignClusterItemKt.invokeCampaignClusterItemCard(this.$selectClusterItem, this.item, this.$index, currentComposer, changedFlags);
      }
   }
}
