package com.tormevia.nmg.viewmodel;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.t0_2;

import clustering.ClusterItemWrapper;

import events.LiveEvent;

/**
 * Observer registered with a lifecycle; create and destroy are hooks that currently do nothing.
 */
public final class BillingClientLifecycle implements LifecycleObserver {
    public static final ClusterItemWrapper lock = new ClusterItemWrapper(26);
    /**
     * Volatile so that a write to the shared instance is seen by every thread that reads it.
     */
    public static volatile BillingClientLifecycle instance;
    public final LiveEvent pendingRequests;
    public final LiveEvent pendingActions;
    public final t0_2 status;

    public BillingClientLifecycle() {
        // These two objects are built and then dropped; only the three assigned fields are kept.
        new LiveEvent(0);
        new t0_2();
        this.pendingRequests = new LiveEvent(0);
        // Status starts as UNKNOWN until something publishes a setup result.
        this.status = new t0_2(BillingClientLifecycle$ClientSetup.UNKNOWN);
        this.pendingActions = new LiveEvent(0);
    }

    @OnLifecycleEvent(Lifecycle$Event.ON_CREATE)
    public final void create() {
    }

    @OnLifecycleEvent(Lifecycle$Event.ON_DESTROY)
    public final void destroy() {
    }
}
