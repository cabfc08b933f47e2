/*
 * Collects flow values for FloatingActionViewModel, with mode choosing how each value is read. In
 * mode 0 each value is tracking info whose landing URL goes to getInAppLink, and null values are
 * skipped. Any other mode treats each value as a trackable and sends a page event to the view
 * model's analytics with the trackable's event name and its dimension under item_name, but only
 * while the view model has a shareable item. Both branches finish without suspending and return
 * Unit.
 */
package com.tormevia.nmg.viewmodel.floatingaction;

import android.os.Bundle;

import com.tormevia.nmg.model.floatingaction.FloatingActionTrackable;
import com.tormevia.nmg.utils.ShareableItem;

import tracking.FloatingActionTrackingInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FloatingActionEmitter implements FlowCollector {
    public final int mode;
    public final FloatingActionViewModel viewModel;

    public FloatingActionEmitter(FloatingActionViewModel floatingActionViewModel, int mode) {
        this.mode = mode;
        this.viewModel = floatingActionViewModel;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        // Any mode other than 0 takes the default branch, so mode 1 and mode 7 both send
        // analytics.
        switch (this.mode) {
            case 0: {
                FloatingActionTrackingInfo floatingActionTrackingInfo = (FloatingActionTrackingInfo) object;
                if (floatingActionTrackingInfo != null) {
                    String landingURL = floatingActionTrackingInfo.getLandingURL();
                    FloatingActionViewModel viewModel = this.viewModel;
                    viewModel.getInAppLink(landingURL);
                }
                return Unit.INSTANCE;
            }
            default: {
                FloatingActionTrackable floatingActionTrackable = (FloatingActionTrackable) object;
                FloatingActionViewModel viewModel = this.viewModel;
                // Read at emit time, so trackables emitted while no shareable item is set are
                // dropped, not queued.
                ShareableItem shareableItem = viewModel.shareableItem;
                if (shareableItem != null) {
                    String gaEventName = floatingActionTrackable.getGaEventName();
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", floatingActionTrackable.getGaDimension());
                    viewModel.analytics.sendPageEvent(gaEventName, bundle, shareableItem);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
