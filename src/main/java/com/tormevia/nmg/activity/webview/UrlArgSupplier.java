/*
 * Supplies a value by kind. Kind 0 reads the ARG_URL string extra from an InAppWebViewActivity's
 * intent, and kind 1 reads ARG_URL from an InAppWebViewFragment's arguments. Both return an empty
 * string when the value is missing. Any other kind treats target as an ActionFunction, runs it and
 * returns Unit.
 */
package com.tormevia.nmg.activity.webview;

import android.os.BaseBundle;

import callbacks.ActionFunction;

import kotlin.Unit;

public final class UrlArgSupplier implements ActionFunction {
    public final int kind;
    /**
     * Its expected type depends on kind and is checked only by the cast in invoke, so a mismatch
     * throws ClassCastException at call time.
     */
    public final Object target;

    public UrlArgSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        String result = "";
        switch (this.kind) {
            case 0:
                result = ((InAppWebViewActivity) this.target).getIntent().getStringExtra("ARG_URL");
                if (result == null) {
                    result = "";
                }
                return result;
            case 1:
                BaseBundle arguments = ((InAppWebViewFragment) this.target).getArguments();
                String url;
                // Missing arguments and a missing key both leave result at its initial empty
                // string.
                if (arguments != null && (url = arguments.getString("ARG_URL")) != null) {
                    result = url;
                }
                return result;
            default:
                ((ActionFunction) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
