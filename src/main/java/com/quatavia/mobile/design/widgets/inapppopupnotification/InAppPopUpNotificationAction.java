/*
 * Holds the arguments for one of two drag callbacks of the in-app pop-up view and forwards them
 * when it is invoked. The kind field picks the callback: 0 calls onDragStopped, and every other
 * value calls onDragFinished. Both get the same dimension, callback, content and state, and invoke
 * returns their result unchanged.
 */
package com.quatavia.mobile.design.widgets.inapppopupnotification;

import androidx.compose.runtime.c1_2;

import functions.ActionFunction;
import functions.CallbackHolder;

public final class InAppPopUpNotificationAction implements ActionFunction {
    public final int kind;
    public final float dimension;
    public final CallbackHolder callback;
    public final InAppPopUpContent content;
    public final c1_2 state;

    public InAppPopUpNotificationAction(float dimension, CallbackHolder callback, InAppPopUpContent content,
            c1_2 state, int kind) {
        this.kind = kind;
        this.dimension = dimension;
        this.callback = callback;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InAppPopUpNotificationViewKt$InAppPopUpNotificationView$2$2$1.onDragStopped(dimension, callback,
                        content, state);
            default:
                return InAppPopUpNotificationViewKt$InAppPopUpNotificationView$2$2$1.onDragFinished(dimension, callback,
                        content, state);
        }
    }
}
