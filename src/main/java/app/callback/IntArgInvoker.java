/*
 * Wraps an int and a callback holder so that a later no-argument invoke passes the boxed int to
 * the callback and returns Kotlin's Unit.
 */
package app.callback;

import functions.ActionFunction;
import functions.CallbackHolder;

import kotlin.Unit;

public final class IntArgInvoker implements ActionFunction {
    public final int mode;
    public final CallbackHolder callback;
    public final int value;

    /**
     * The first int becomes value and the second becomes mode, which is the reverse of the field
     * order.
     */
    public IntArgInvoker(int i2, int i3, CallbackHolder callbackHolder) {
        this.mode = i3;
        this.callback = callbackHolder;
        this.value = i2;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        // Mode 0 and every other mode box value and pass it to the callback in the same way.
        switch (mode) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
