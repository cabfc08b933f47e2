/*
 * Turns a two-argument callback into view model updates chosen by kind. Kind 0 takes a Boolean and
 * a URL, matching the decision-and-value pair InterceptingWebViewClient sends to its callback, and
 * hands a non-null URL inside InAppWebViewViewModel$redirectURL$1 to a0_2.A. Any other kind picks
 * one string from the two arguments and passes it to redirectUrl.l.
 */
package com.tormevia.nmg.activity.webview;

import callbacks.ItemClickListener;

import kotlin.Unit;
import kotlinx.coroutines.a0_2;

public final class RedirectHandler implements ItemClickListener {
    public final int kind;
    public final InAppWebViewViewModel viewModel;

    public RedirectHandler(InAppWebViewViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ((Boolean) first).booleanValue();
                String url = (String) second;
                // A null URL is dropped without any call, and Unit is still returned.
                if (url != null) {
                    InAppWebViewViewModel inAppWebViewViewModel = this.viewModel;
                    inAppWebViewViewModel.getClass();
                    a0_2.A(androidx.lifecycle.q_2.m(inAppWebViewViewModel), inAppWebViewViewModel.dataSource.getRemoteConfig(), null, new InAppWebViewViewModel$redirectURL$1(inAppWebViewViewModel, url, null), 2);
                }
                return Unit.INSTANCE;
            default:
                InAppWebViewViewModel targetViewModel = this.viewModel;
                // Prefer the first value, then the second, then an empty string
                String value = (String) first;
                if (value == null) {
                    value = (String) second;
                    if (value == null) {
                        value = "";
                    }
                }
                targetViewModel.getClass();
                // For example, (null, "Home") stores "Home" and (null, null) stores the empty
                // string. A non-null first value always wins.
                targetViewModel.redirectUrl.l(null, value);
                return Unit.INSTANCE;
        }
    }
}
