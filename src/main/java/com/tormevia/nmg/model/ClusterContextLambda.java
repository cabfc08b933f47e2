/*
 * Wraps a content description and an Android Context as a two-argument listener. When it is
 * invoked with a Compose Composer and an Integer of change flags, it forwards all four values to
 * one of two MapCampaignClusterItemKt functions.
 */
package com.tormevia.nmg.model;

import android.content.Context;

import androidx.compose.runtime.Composer;

import listeners.ItemClickListener;

public final class ClusterContextLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final String $contentDescription;
   public final Context $context;

   public ClusterContextLambda(Context context, int lambdaId, String contentDescription) {
      this.lambdaId = lambdaId;
      this.$context = context;
      this.$contentDescription = contentDescription;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int changedFlags = (Integer)changed;
      // lambdaId 0 runs the icon body; any other value, such as 1 or -1, runs the text body.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterIconWithContext(this.$contentDescription, this.$context, currentComposer, changedFlags);
         default:
            return MapCampaignClusterItemKt.invokeCampaignClusterTextWithContext(this.$contentDescription, this.$context, currentComposer, changedFlags);
      }
   }
}
