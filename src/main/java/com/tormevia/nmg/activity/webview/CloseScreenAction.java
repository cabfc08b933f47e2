/*
 * Wraps a close-screen request for an InAppWebViewViewModel as a no-argument action. When invoked,
 * it creates a new InAppWebViewViewModel$onCloseScreen$1 for that view model and hands it, with
 * the data source's getRemoteConfig() value, to a0_2.A, then returns Unit.
 */
package com.tormevia.nmg.activity.webview;

import callbacks.ActionFunction;

import kotlin.Unit;
import kotlinx.coroutines.a0_2;

public final class CloseScreenAction implements ActionFunction {
    /**
     * Picks the branch in invoke, but 0 and every other value run identical steps.
     */
    public final int kind;
    public final InAppWebViewViewModel viewModel;

    public CloseScreenAction(InAppWebViewViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InAppWebViewViewModel inAppWebViewViewModel = this.viewModel;
                // getClass() is called only for its side effect: it throws NullPointerException if
                // the view model is null, before any work is handed off.
                inAppWebViewViewModel.getClass();
                a0_2.A(androidx.lifecycle.q_2.m(inAppWebViewViewModel), inAppWebViewViewModel.dataSource.getRemoteConfig(), null, new InAppWebViewViewModel$onCloseScreen$1(inAppWebViewViewModel, null), 2);
                return Unit.INSTANCE;
            default:
                InAppWebViewViewModel otherViewModel = this.viewModel;
                otherViewModel.getClass();
                a0_2.A(androidx.lifecycle.q_2.m(otherViewModel), otherViewModel.dataSource.getRemoteConfig(), null, new InAppWebViewViewModel$onCloseScreen$1(otherViewModel, null), 2);
                return Unit.INSTANCE;
        }
    }
}
