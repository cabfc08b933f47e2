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
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import events.LiveEvent;

/**
 * Observer registered with the process lifecycle: create connects the Play billing client and
 * publishes the setup result in status, destroy ends the connection.
 */
public final class BillingClientLifecycle implements LifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {
    public static final Object lock = new Object();
    /**
     * Volatile so that a write to the shared instance is seen by every thread that reads it.
     */
    public static volatile BillingClientLifecycle instance;
    public final LiveEvent pendingRequests;
    public final LiveEvent pendingActions;
    public final MutableLiveData<ClientSetup> status;
    /**
     * The subscription products that querySkuDetails found in the store.
     */
    public final MutableLiveData<List<ProductDetails>> skusWithSkuDetails = new MutableLiveData<>();
    /**
     * The user's store subscription; its token stays null while nothing is paid.
     */
    public final Subscription subscription = new Subscription();
    private final Application application;
    private BillingClient billingClient;

    public enum ClientSetup {
        UNKNOWN,
        SUCCESS,
        FAIL
    }

    /**
     * The states a purchase goes through, as pendingActions reports them.
     */
    public enum PurchaseCallbackState {
        UNKNOWN,
        UPLOADING,
        UPLOADING_FAILED,
        UPLOADING_SUCCESS,
        PURCHASED,
        PURCHASED_FAILED,
        INTERRUPT,
        CANCELLED
    }

    /**
     * A store subscription: its purchase token and when it expires, in epoch seconds.
     */
    public static final class Subscription {
        public String token;
        public long expiryTime;
    }

    /**
     * Why a product query failed, as pendingRequests reports it.
     */
    public enum SKUQueryErrorCode {
        QUERY_FAILED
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
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    /**
     * Asks the store for the subscription products with these ids; the answer goes to
     * skusWithSkuDetails, a failure to pendingRequests.
     */
    public final void querySkuDetails(List<String> productIds) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        skusWithSkuDetails.postValue(productDetailsList);
                    } else {
                        pendingRequests.postValue(SKUQueryErrorCode.QUERY_FAILED);
                    }
                });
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

    /**
     * The store's answer to a purchase: its receipts are uploaded (BillingClientLifecyclePurchases).
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        BillingClientLifecyclePurchasesKt.handlePurchases(this, billingResult, purchases);
    }

    @Override
    public void onBillingServiceDisconnected() {
        status.postValue(ClientSetup.FAIL);
    }
}
