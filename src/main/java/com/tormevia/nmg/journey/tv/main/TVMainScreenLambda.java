/*
 * Composable content lambda that captures a list of items and five callbacks and, when drawn,
 * forwards them all to TVMainViewContent. It keeps no state beyond these captured references.
 */
package com.tormevia.nmg.journey.tv.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import functions.ActionFunction;
import functions.CallbackHolder;
import functions.ItemClickListener;

import java.util.List;

import kotlin.Unit;

public final class TVMainScreenLambda implements ItemClickListener {
   public final List $items;
   public final CallbackHolder $onLoadMore;
   public final CallbackHolder $onSelect;
   public final ItemClickListener $content;
   public final ItemClickListener $footer;
   public final ActionFunction $onRetry;

   public TVMainScreenLambda(List $items, CallbackHolder $onLoadMore, CallbackHolder $onSelect, ItemClickListener $content, ItemClickListener $footer, ActionFunction $onRetry) {
      this.$items = $items;
      this.$onRetry = $onRetry;
      this.$content = $content;
      this.$onLoadMore = $onLoadMore;
      this.$onSelect = $onSelect;
      this.$footer = $footer;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      return this.invoke((Composer)composer, ((Integer)changed).intValue());
   }

   /**
    * Skips when the low two bits of $changed are 2 and the composer may skip; otherwise it always
    * passes 0 as the changed flags.
    */
   public final Object invoke(Composer $composer1, int $changed) {
      if (($changed & 3) == 2 && ((ComposerImpl)$composer1).getSkipping()) {
         ((ComposerImpl)$composer1).skipToGroupEnd();
      } else {
         // The argument order differs from the constructor's: items, onRetry, content, onLoadMore,
         // onSelect, footer. Keep this call in step with TVMainViewContent's parameters when
         // either one changes.
         TVMainViewKt.TVMainViewContent(this.$items, this.$onRetry, this.$content, this.$onLoadMore, this.$onSelect, this.$footer, $composer1, 0);
      }

      return Unit.INSTANCE;
   }
}
