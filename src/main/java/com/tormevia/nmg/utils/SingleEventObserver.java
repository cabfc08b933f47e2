package com.tormevia.nmg.utils;

import androidx.lifecycle.u0_2;

/**
 * Passes an event to the observer at most once for each time the flag is set.
 */
public final class SingleEventObserver implements u0_2 {
    public final u0_2 observer;
    public final a7.a_2 viewModel;

    public SingleEventObserver(a7.a_2 viewModel, u0_2 observer) {
        this.viewModel = viewModel;
        this.observer = observer;
    }

    @Override
    public final void b(Object obj) {
        // Forwards the value only while the pending flag is set, clearing it
        if (this.viewModel.m.compareAndSet(true, false)) {
            this.observer.b(obj);
        }
    }
}
