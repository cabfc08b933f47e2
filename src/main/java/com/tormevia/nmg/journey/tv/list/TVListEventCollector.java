/*
 * Turns events from the list's flows into fragment actions. Kind 0 ignores the emitted value and
 * finishes the hosting activity. Any other kind treats the value as a ListingItem, logs it and
 * opens it by id. Both branches skip their action and just return Unit when getActivity returns
 * null, such as when the fragment is not attached.
 */
package com.tormevia.nmg.journey.tv.list;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// kind 0 closes the activity, otherwise opens the clicked item.
public final class TVListEventCollector implements FlowCollector {
    public final int kind;
    public final TVListFragment fragment;

    public TVListEventCollector(TVListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                TVListFragment tVListFragment = this.fragment;
                Activity activity = tVListFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            default:
                // Every kind except 0 lands here, so those collectors must only receive
                // ListingItem values or this cast throws ClassCastException.
                cards.ListingItem listingItem = (cards.ListingItem) obj;
                Log.d("TVMainFragment", "onClickedTabBarTagItem CardDataProtocol=" + listingItem);
                TVListFragment tVListFragment2 = this.fragment;
                FragmentActivity activity2 = tVListFragment2.getActivity();
                if (activity2 != null) {
                    int itemId = listingItem.getId();
                    // Only the item's id and the activity are passed on; the other item fields are
                    // used only in the log line above.
                    androidx.fragment.app.t_2.b(itemId, activity2, null);
                }
                return Unit.INSTANCE;
        }
    }
}
