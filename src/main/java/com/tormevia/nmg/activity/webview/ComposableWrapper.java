/*
 * Holds a text and a click action so a composable can be called later through the two-argument
 * composer callback. Kind 0 forwards them to InAppWebViewScreenKt.titleBar, and any other kind
 * forwards them to SharedHelpers.showChip. Both receive the stored change mask ORed with 1 and
 * passed through q_2.g0.
 */
package com.tormevia.nmg.activity.webview;

import callbacks.ActionFunction;
import callbacks.ItemClickListener;
import app.shared.util.SharedHelpers;
import webviewscreen.InAppWebViewScreenKt;

import kotlin.Unit;

public final class ComposableWrapper implements ItemClickListener {
    public final int kind;
    public final String $t;
    public final ActionFunction $onClick;
    public final int $$changed;

    public ComposableWrapper(String text, ActionFunction onClick, int changed, int kind) {
        this.kind = kind;
        this.$t = text;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int changed = androidx.compose.runtime.q_2.g0(this.$$changed | 1);
                InAppWebViewScreenKt.titleBar(this.$t, this.$onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.q_2.g0(this.$$changed | 1);
                SharedHelpers.showChip(this.$t, this.$onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
