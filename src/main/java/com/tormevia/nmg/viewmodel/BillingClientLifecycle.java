package com.tormevia.nmg.viewmodel;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;

import events.LiveEvent;

/**
 * Observer registered with the process lifecycle: create connects the Play billing client and
 * publishes the setup result in status, destroy ends the connection.
 */
public final class BillingClientLifecycle implements LifecycleObserver, BillingClientStateListener {
    public static final Object lock = new Object();
    /**
     * Volatile so that a write to the shared instance is seen by every thread that reads it.
     */
    public static volatile BillingClientLifecycle instance;
    public final LiveEvent pendingRequests;
    public final LiveEvent pendingActions;
    public final MutableLiveData<ClientSetup> status;
    private final Application application;
    private BillingClient billingClient;

    public enum ClientSetup {
        UNKNOWN,
        SUCCESS,
        FAIL
    }

    public BillingClientLifecycle(Application application) {
        this.application = application;
        // These two objects are built and then dropped; only the three assigned fields are kept.
        new LiveEvent();
        new MutableLiveData();
        this.pendingRequests = new LiveEvent();
        // Status starts as UNKNOWN until something publishes a setup result.
        this.status = new MutableLiveData<>(ClientSetup.UNKNOWN);
        this.pendingActions = new LiveEvent();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create() {
        billingClient = BillingClient.newBuilder(application)
                .setListener((billingResult, purchases) -> { })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        status.postValue(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ? ClientSetup.SUCCESS : ClientSetup.FAIL);
    }

    @Override
    public void onBillingServiceDisconnected() {
        status.postValue(ClientSetup.FAIL);
    }
}
