/*
 * Mirrors lifecycle events into a Compose MutableState: each event that onStateChanged receives
 * becomes the state's new value, so code reading that state sees the most recent event.
 */
package com.quatavia.mobile.design.widgets.videoplayer;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
    public final int $r8$classId;
    public final MutableState $state$delegate;

    public PlayerLifecycleObserver(final MutableState state$delegate, final int n) {
        this.$r8$classId = n;
        this.$state$delegate = state$delegate;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner owner, final Lifecycle.Event value) {
        // Both ids do the same thing and store the Lifecycle.Event that was passed in.
        switch (this.$r8$classId) {
            case 0:
                this.$state$delegate.setValue(value);
                return;
            default:
                this.$state$delegate.setValue(value);
                return;
        }
    }
}
