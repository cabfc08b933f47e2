/*
 * Holds the subscription screen state: a loading flag starting false, the product list, the
 * selected index starting at 0 and the selected product starting null. querySku logs under the
 * BillingLifecycle tag and then launches the query coroutine with this view model.
 */
package com.tormevia.nmg.viewmodel;

import android.util.Log;

import androidx.lifecycle.t0_2;

import com.tormevia.nmg.net.RepositoryImp;

import events.LiveEvent;

public final class SubscriptionViewModel extends BaseViewModel {
    public final RepositoryImp repository = new RepositoryImp();
    public final LiveEvent event = new LiveEvent(0);
    public final t0_2 loading = new t0_2(Boolean.FALSE);
    public final t0_2 skuList = new t0_2();
    public final t0_2 selectedIndex = new t0_2(Integer.valueOf(0));
    public final t0_2 selectedSku = new t0_2(null);

    public SubscriptionViewModel() {
        super(0);
    }

    public final void querySku() {
        Log.d("BillingLifecycle", "querySku");
        launch(new SubscriptionViewModel$querySku$1(this, null));
    }
}
