/*
 * Binds a fixed string to a one-argument callback so that it can be passed where a zero-argument
 * function is expected; invoke hands value to callback, discards its result and returns Unit.
 */
package com.tormevia.nmg.journey.tv.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TVDetailCallbackAction implements Function0<Object> {
    public final String value;
    public final Function1<Object, Object> callback;

    public TVDetailCallbackAction(String str, Function1<Object, Object> callbackHolder) {
        this.value = str;
        this.callback = callbackHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }
}
