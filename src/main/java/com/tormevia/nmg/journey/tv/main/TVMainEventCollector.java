/*
 * Collects navigation events for TVMainFragment and turns each one into an activity launch from
 * the fragment's host activity. The id chosen at construction decides how emit(Object) casts the
 * value and which screen opens. That screen is a detail screen keyed by video id, a list screen
 * keyed by tag name, or a list screen keyed by category id and name. When the fragment has no
 * activity, the event is dropped and Unit is returned.
 */
package com.tormevia.nmg.journey.tv.main;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tormevia.nmg.journey.tv.detail.TVDetailActivity;
import com.tormevia.nmg.journey.tv.list.TVListActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.card.ListingItem;

import app.tvmain.TVItem;
import app.tvmain.TvMainTabData;

/**
 * Id 0 handles item ids and id 1 handles item tags, both from ListingItem. Any other id handles
 * TVItem tabs, so a mismatched value fails its cast.
 */
public final class TVMainEventCollector implements FlowCollector {
   public final int $r8$classId;
   /**
    * All branches store the same fragment; only the id drives later dispatch.
    */
   public TVMainEventCollector(TVMainFragment fragment, int id){
      this.$r8$classId = id;
      if (this.$r8$classId == 0) {
         this.this$0 = fragment;
      } else if (this.$r8$classId != 1) {
         this.this$0 = fragment;
      } else {
         this.this$0 = fragment;
      }

   }

   public final TVMainFragment this$0;

   public Object emit(ListingItem it, Continuation continuation) {
      switch (this.$r8$classId) {
         case 0: {
            FragmentActivity activity = this.this$0.getActivity();
            if (activity != null) {
               // The video id is sent as an int extra under KEY_VIDEO_ID.
               int id = it.getId();
               activity.startActivity(new Intent(activity, TVDetailActivity.class).putExtra("KEY_VIDEO_ID", id));
               return Unit.INSTANCE;
            } else {
               return Unit.INSTANCE;
            }
         }
         // Reached for id 1 and for any other nonzero id that passes a ListingItem here directly;
         // only the tag name is sent, with no tag id.
         default: {
            FragmentActivity activity = this.this$0.getActivity();
            if (activity != null) {
               String id = it.getTag();
               activity.startActivity(new Intent(activity, TVListActivity.class).putExtra("KEY_TAG_NAME", id));
               return Unit.INSTANCE;
            } else {
               return Unit.INSTANCE;
            }
         }
      }
   }

   public Object emit(TVItem it, Continuation continuation) {
      FragmentActivity activity = this.this$0.getActivity();
      if (activity != null) {
         // Throws ClassCastException when the TVItem is not a TvMainTabData; the category id is
         // sent as text, so category 7 goes out as "7" under KEY_TAG_ID.
         TvMainTabData tab = (TvMainTabData) it;
         String id = String.valueOf(tab.getCategoryId());
         activity.startActivity(new Intent(activity, TVListActivity.class).putExtra("KEY_TAG_ID", id).putExtra("KEY_TAG_NAME", tab.getName()));
         return Unit.INSTANCE;
      } else {
         return Unit.INSTANCE;
      }
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      return switch (this.$r8$classId) {
         case 0 -> this.emit((ListingItem)value, continuation);
         case 1 -> this.emit((ListingItem)value, continuation);
         default -> this.emit((TVItem)value, continuation);
      };
   }
}
