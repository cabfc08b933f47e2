/*
 * Flow collector that ignores each emitted value and leaves the current screen: mode 0 finishes a
 * NotificationActivity, and any other mode triggers back navigation on an
 * UpdateLoginEmailActivity.
 */
package com.tormevia.nmg.activity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmailChangeObserver implements FlowCollector {
    public final AppCompatActivity activity;
    public final int mode;
    public EmailChangeObserver(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                ((NotificationActivity) this.activity).finish();
                break;
            default:
                ((UpdateLoginEmailActivity) this.activity).onBackPressed();
                break;
        }
        // Returns Unit straight away, so emit never suspends.
        return Unit.INSTANCE;
    }
}
