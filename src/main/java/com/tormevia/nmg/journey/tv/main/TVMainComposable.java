/*
 * Composable content for TVMainFragment, built in two layers chosen by $r8$classId. Id 0 wraps its
 * content in AppTheme with a new ColorSchemeSnapshot and hands AppTheme a new id 1 instance for
 * the same fragment. Id 1 then draws TVMainView with the fragment's view model. Both layers skip
 * their work when the composer allows it.
 */
package com.tormevia.nmg.journey.tv.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import apptheme.AppThemeKt;

import functions.ItemClickListener;

import kotlin.Unit;

import app.theme.ColorSchemeSnapshot;

public final class TVMainComposable implements ItemClickListener {
   public final int $r8$classId;
   public TVMainComposable(TVMainFragment fragment, int id){
      this.$r8$classId = id;
      if (this.$r8$classId == 0) {
         this.this$0 = fragment;
      } else {
         this.this$0 = fragment;
      }

   }

   public final TVMainFragment this$0;

   @Override
   public Object invoke(Object composer, Object changed) {
      switch(this.$r8$classId) {
         case 0:
            return this.invoke((Composer)composer, ((Integer)changed).intValue());
         default:
            return this.invokeContent((Composer)composer, ((Integer)changed).intValue());
      }
   }

   // Wraps the main view in the app theme.
   public final Object invoke(Composer $composer, int $changed) {
      // Skips only when the low two bits of $changed equal 2 and the composer is skipping;
      // $changed 6 can therefore skip, while 0 or 1 always draws.
      if (($changed & 3) == 2 && ((ComposerImpl)$composer).getSkipping()) {
         ((ComposerImpl)$composer).skipToGroupEnd();
      } else {
         AppThemeKt.AppTheme(new ColorSchemeSnapshot(), null, null, androidx.compose.runtime.internal.b_2.e(34542957, new TVMainComposable(this.this$0, 1), $composer), $composer, 3072, 6);
      }

      return Unit.INSTANCE;
   }

   /**
    * Calls getViewModel() each time it draws rather than storing the view model, so the fragment
    * must be able to supply one by then.
    */
   public final Object invokeContent(Composer $composer, int $changed) {
      if (($changed & 3) == 2 && ((ComposerImpl)$composer).getSkipping()) {
         ((ComposerImpl)$composer).skipToGroupEnd();
      } else {
         TVMainViewKt.TVMainView(this.this$0.getViewModel(), $composer, 0);
      }

      return Unit.INSTANCE;
   }
}
