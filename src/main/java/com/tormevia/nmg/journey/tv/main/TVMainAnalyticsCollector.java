/*
 * Flow collector bound to a TVMainViewModel, whose $r8$classId picks one of five reactions to an
 * emitted value. Ids 0 and 1 switch the refreshing and loading flags of the shared refreshState on
 * or off, then emit the same state object again. Ids 2 to 4 turn category clicks, item impressions
 * and item clicks into named events for the view model's analyticsTracker. Every path returns
 * Unit.
 */
package com.tormevia.nmg.journey.tv.main;

import analytics.VideoListingCategoryClickEvent;
import analytics.VideoListingClickEvent;
import analytics.VideoListingImpressionEvent;

import androidx.appcompat.widget.g4_2;

import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.b0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.r2_2;

public final class TVMainAnalyticsCollector implements FlowCollector {
   public final int $r8$classId;
   /**
    * The id must match the type of every value later emitted, because emit casts without checking;
    * this$0 receives the view model whatever the id.
    */
   public TVMainAnalyticsCollector(TVMainViewModel viewModel, int id){
      this.$r8$classId = id;
      if (this.$r8$classId == 0) {
         this.this$0 = viewModel;
      } else if (this.$r8$classId != 1) {
         this.this$0 = viewModel;
      } else if (this.$r8$classId != 2) {
         this.this$0 = viewModel;
      } else if (this.$r8$classId != 3) {
         this.this$0 = viewModel;
      } else {
         this.this$0 = viewModel;
      }

   }

   public final TVMainViewModel this$0;

   @Override
   public Object emit(Object value, Continuation continuation) {
      // Ids 0 to 3 each have a fixed case; any other id, including 4, larger values and negatives,
      // treats the value as a VideoListingClickEvent.
      switch (this.$r8$classId) {
         case 0:
            return this.emitRefreshStarted((Unit)value, continuation);
         case 1:
            return this.emitRefreshFinished((Unit)value, continuation);
         case 2:
            return this.emit((VideoListingCategoryClickEvent)value, continuation);
         case 3:
            return this.emit((VideoListingImpressionEvent)value, continuation);
         default:
            return this.emit((VideoListingClickEvent)value, continuation);
      }
   }

   /**
    * Forwards the event's own params unchanged under the name video_listing_item_click.
    */
   public Object emit(VideoListingClickEvent it, Continuation continuation) {
      Unit result = Unit.INSTANCE;
      g4_2 tracker = this.this$0.analyticsTracker;
      tracker.r("video_listing_item_click", it.getParams());
      return result;
   }

   /**
    * Same as the click handler, but under the name video_listing_item_impression.
    */
   public Object emit(VideoListingImpressionEvent it, Continuation continuation) {
      Unit result = Unit.INSTANCE;
      g4_2 tracker = this.this$0.analyticsTracker;
      tracker.r("video_listing_item_impression", it.getParams());
      return result;
   }

   /**
    * Builds its three pairs itself instead of reading params. page is fixed at /video and index is
    * the int turned into text, so index 3 in category News gives page=/video, category_name=News
    * and index=3.
    */
   public Object emit(VideoListingCategoryClickEvent it, Continuation continuation) {
      Unit result = Unit.INSTANCE;
      g4_2 tracker = this.this$0.analyticsTracker;
      // Calling getClass on the event throws at once if it is null, before any pair is built.
      it.getClass();
      Pair page = new Pair<>("page", "/video");
      String category = it.categoryName;
      Pair categoryName = new Pair<>("category_name", category);
      String index = String.valueOf(it.index);
      tracker.r("video_listing_category_click", b0_2.A(page, categoryName, new Pair<>("index", index)));
      return result;
   }

   /**
    * Sets refreshing and then loading to false on the object that refreshState already holds,
    * instead of creating a new state.
    */
   public Object emitRefreshFinished(Unit it, Continuation continuation) {
      Unit result = Unit.INSTANCE;
      CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ((SmartSwipeRefreshState)this.this$0.refreshState.getValue()).setRefreshing(false);
      r2_2 refreshState = this.this$0.refreshState;
      ((SmartSwipeRefreshState)refreshState.getValue()).setLoading(false);
      // Re-emit the mutated state so collectors observe the change.
      refreshState.emit(refreshState.getValue(), continuation);
      return result;
   }

   /**
    * Mirror of emitRefreshFinished: it sets both flags to true on the held state object and then
    * emits that same object.
    */
   public Object emitRefreshStarted(Unit it, Continuation continuation) {
      Unit result = Unit.INSTANCE;
      CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ((SmartSwipeRefreshState)this.this$0.refreshState.getValue()).setRefreshing(true);
      r2_2 refreshState = this.this$0.refreshState;
      ((SmartSwipeRefreshState)refreshState.getValue()).setLoading(true);
      refreshState.emit(refreshState.getValue(), continuation);
      return result;
   }
}
