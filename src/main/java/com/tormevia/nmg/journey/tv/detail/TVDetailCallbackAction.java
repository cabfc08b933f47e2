package com.tormevia.nmg.journey.tv.detail;

import functions.ActionFunction;
import functions.CallbackHolder;

import kotlin.Unit;

/**
 * Action with no arguments that passes the stored string to the stored callback.
 */
public final class TVDetailCallbackAction implements ActionFunction {
    public final String value;
    public final CallbackHolder callback;

    public TVDetailCallbackAction(String str, CallbackHolder callbackHolder) {
        this.value = str;
        this.callback = callbackHolder;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        // The string is bound when the action is built, so later calls always pass that same
        // value.
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
