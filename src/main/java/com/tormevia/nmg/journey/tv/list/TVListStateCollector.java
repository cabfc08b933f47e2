/*
 * Reacts to values from the list view model's flows. Kinds 0 and 1 change the shared refreshState
 * object in place, setting both its refreshing and loading-more flags to true or both to false,
 * then emit that same object into refreshState. Kinds 2 to 4 send page-view, impression and click
 * calls to the view model's tracker. Only kinds 2 to 4 read the emitted value.
 */
package com.tormevia.nmg.journey.tv.list;

import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState;
import com.tormevia.nmg.utils.ShareableItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// kinds 0 and 1 set the refresh flags and re-emit the state; the rest forward sharing and tracking events.
public final class TVListStateCollector implements FlowCollector {
    public final int kind;
    public final TVListViewModel viewModel;

    public TVListStateCollector(TVListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                TVListViewModel tVListViewModel = this.viewModel;
                ((SmartSwipeRefreshState) tVListViewModel.refreshState.getValue()).setRefreshing(true);
                MutableStateFlow refreshState = tVListViewModel.refreshState;
                ((SmartSwipeRefreshState) refreshState.getValue()).setLoadingMore(true);
                refreshState.emit(refreshState.getValue(), continuation);
                CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                return Unit.INSTANCE;
            case 1:
                TVListViewModel tVListViewModel2 = this.viewModel;
                ((SmartSwipeRefreshState) tVListViewModel2.refreshState.getValue()).setRefreshing(false);
                MutableStateFlow refreshState2 = tVListViewModel2.refreshState;
                ((SmartSwipeRefreshState) refreshState2.getValue()).setLoadingMore(false);
                refreshState2.emit(refreshState2.getValue(), continuation);
                CoroutineSingletons singletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                return Unit.INSTANCE;
            case 2:
                // Only the screen path and link of the shared item are forwarded; the third
                // tracker argument is always null here.
                this.viewModel.tracker.trackPageView(((ShareableItem) obj).getScreenPath(), ((ShareableItem) obj).getLink(), null);
                return Unit.INSTANCE;
            case 3:
                app.tracking.VideoListingImpressionEvent videoListingImpressionEvent = (app.tracking.VideoListingImpressionEvent) obj;
                // The event's params are passed unchanged under a fixed event name; the click
                // branch below does the same under a different name.
                this.viewModel.tracker.logEvent("video_listing_item_impression", videoListingImpressionEvent.getParams(), null);
                return Unit.INSTANCE;
            // Every kind above 3, and any negative kind, lands here and casts the value to a click
            // event.
            default:
                app.tracking.VideoListingClickEvent videoListingClickEvent = (app.tracking.VideoListingClickEvent) obj;
                this.viewModel.tracker.logEvent("video_listing_item_click", videoListingClickEvent.getParams(), null);
                return Unit.INSTANCE;
        }
    }
}
