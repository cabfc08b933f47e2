/*
 * Lazy supplier that builds an AppPreferences from a detail view's context, or returns null when
 * that view has no context.
 */
package com.tormevia.nmg.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.tormevia.nmg.utils.AppPreferences;

import kotlin.jvm.functions.Function0;

public final class ContextProvider implements Function0<Object> {
    public final int type;
    public final FrameLayout view;

    public ContextProvider(FrameLayout frameLayout, int i) {
        this.type = i;
        this.view = frameLayout;
    }

    @Override
    public final Object invoke() {
        FrameLayout frameLayout = this.view;
        // The type code decides the cast: 0 treats the layout as NewsDetailView and any other
        // value as NewsDetailView2, so the layout passed in must be of that class.
        switch (this.type) {
            case 0: {
                Context context = ((NewsDetailView) frameLayout).getContext();
                return context != null ? new AppPreferences(context) : null;
            }
            default: {
                Context context = ((NewsDetailView2) frameLayout).getContext();
                return context != null ? new AppPreferences(context) : null;
            }
        }
    }
}
