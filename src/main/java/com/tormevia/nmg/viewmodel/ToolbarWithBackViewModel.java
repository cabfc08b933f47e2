/*
 * Toolbar view model with a back button that also acts as its own ToolbarProvider. onBackClicked
 * starts a coroutine with this view model on the dispatcher from dispatchers.context(). The
 * Refreshable handler is null when the no-argument constructor is used.
 */
package com.tormevia.nmg.viewmodel;

import com.tormevia.nmg.utils.Refreshable;

import kotlinx.coroutines.flow.j2_2;

public class ToolbarWithBackViewModel extends BaseViewModel implements ToolbarProvider {
    public final j2_2 events;

    public ToolbarWithBackViewModel() {
        this(null);
    }

    @Override
    public final ToolbarWithBackViewModel getToolbar() {
        return this;
    }

    public final void onBackClicked() {
        kotlinx.coroutines.a0_2.A(androidx.lifecycle.q_2.m(this), dispatchers.context(), null,
                new ToolbarWithBack$ViewModel$didClickBackButton$1(this, null), 2);
    }

    public ToolbarWithBackViewModel(Refreshable handler) {
        super(0);
        this.handler = handler;
        this.events = kotlinx.coroutines.flow.i_2.b(0, 0, null, 7);
    }

    public final Refreshable handler;
}
