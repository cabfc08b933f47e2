/*
 * Zero-argument action whose $r8$classId picks one of two jobs. Id 0 starts a pull-to-refresh for
 * a TVMainViewModel, and any other id reports a tap on the all-categories tab to a two-argument
 * listener. invoke returns Unit in both cases.
 */
package com.tormevia.nmg.journey.tv.main;

import functions.ActionFunction;
import functions.ItemClickListener;

import kotlin.Unit;

import kotlinx.coroutines.a0_2;

import app.tvmain.TvMainTabData;

public final class TVMainActionLambda implements ActionFunction {
   public final int $r8$classId;
   /**
    * Both branches store target unchanged, so its type must match the id, or the cast in invoke
    * fails.
    */
   public TVMainActionLambda(Object target, int id){
      this.$r8$classId = id;
      if (this.$r8$classId != 0) {
         this.this$0 = target;
      } else {
         this.this$0 = target;
      }

   }

   // A TVMainViewModel for id 0, otherwise the tab selection callback.
   public final Object this$0;

   @Override
   public Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            TVMainViewModel viewModel = (TVMainViewModel) this.this$0;
            a0_2.A(androidx.lifecycle.q_2.m(viewModel), viewModel.dispatcherProvider.dispatcher(), null, new TVMainViewModel$pullToRefresh$1(viewModel, 0, null), 2);
            return Unit.INSTANCE;
         default:
            // Any id other than 0 lands here, so this$0 must be an ItemClickListener; id 1, for
            // example, calls listener.invoke(0, ALL_CATEGORY).
            Integer index = 0;
            TvMainTabData tab = TvMainTabData.ALL_CATEGORY;
            ((ItemClickListener) this.this$0).invoke(index, tab);
            return Unit.INSTANCE;
      }
   }
}
