/*
 * Captures a Modifier, a text and a dirty flag set. On invoke it hands them, with the Composer and
 * change flags, to one of two MapCampaignClusterItemKt functions.
 */
package com.tormevia.nmg.model;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import listeners.ItemClickListener;

public final class ClusterTextLambda implements ItemClickListener {
   // Selects which composable body this instance runs.
   public final int lambdaId;
   public final Modifier $modifier;
   public final String $text;
   /**
    * Set once and kept apart from the per-call changedFlags.
    */
   public final int $$dirty;

   public ClusterTextLambda(Modifier modifier, String text, int dirty, int lambdaId) {
      this.lambdaId = lambdaId;
      this.$modifier = modifier;
      this.$text = text;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int changedFlags = (Integer)changed;
      // lambdaId 0 renders the text as cluster text; any other id, for example 1, renders it as
      // the title.
      switch (this.lambdaId) {
         case 0:
            return MapCampaignClusterItemKt.invokeCampaignClusterText(this.$modifier, this.$text, this.$$dirty, currentComposer, changedFlags);
         default:
            return MapCampaignClusterItemKt.invokeCampaignClusterTitle(this.$modifier, this.$text, this.$$dirty, currentComposer, changedFlags);
      }
   }
}
