package com.tormevia.nmg.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BindingLifecycleObserver(val owner: VideoHomeTabFragment) : LifecycleObserver {

    // Each callback only reads the binding, which fails if it was never initialized.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Accessing binding fails here if it was never assigned.
        owner.binding
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        owner.binding
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        owner.binding
    }

}
