/*
 * Flow collector that applies emitted values to one floating action button, with the type code set
 * at construction deciding how each value is read. Type 0 expects Boolean flags and toggles
 * visibility; any other type expects image URL strings and loads them into the button with Glide.
 * Every emit returns Unit directly without suspending.
 */
package com.tormevia.nmg.widget;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FloatingButtonCollector implements FlowCollector {
    public final int type;
    public final FloatingActionButtonView view;

    public FloatingButtonCollector(FloatingActionButtonView floatingActionButtonView, int i) {
        this.type = i;
        this.view = floatingActionButtonView;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        FloatingActionButtonView floatingActionButtonView = this.view;
        switch (this.type) {
            case 0:
                // true maps to VISIBLE (0) and false to GONE (8); a value that is not a Boolean
                // fails the cast.
                floatingActionButtonView.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return unit;
            default: {
                String imageUrl = (String) obj;
                Context context = floatingActionButtonView.getContext();
                if (context != null) {
                    // A context that is not an Activity leaves this null, and the load then
                    // proceeds with no lifecycle check.
                    Activity activity;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    // skip loading into a finishing or destroyed activity
                    if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            Glide.with(context).load(imageUrl).into(floatingActionButtonView);
                        } catch (Exception e) {
                            // Glide failures are logged to Crashlytics rather than thrown out of
                            // the flow.
                            FirebaseCrashlytics.getInstance().log(e.toString());
                        }
                    }
                }
                return unit;
            }
        }
    }
}
