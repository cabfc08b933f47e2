/*
 * Stores the arguments of one of two composable calls so they can run later as a callback taking a
 * composer and a change mask. The first constructor stores a modifier, a title and header
 * callbacks and sets kind 0, and invoke then calls UiModeHelper.header. The second stores a list
 * and TV callbacks and sets kind 1, and invoke then calls TVMainViewKt.tvMainView. The shared
 * slots $data and $t hold different types for each kind, so invoke casts them back according to
 * kind.
 */
package com.tormevia.nmg.activity.webview;

import java.util.List;

import callbacks.ActionFunction;
import callbacks.CallbackHolder;
import callbacks.ItemClickListener;
import app.network.UiModeHelper;
import com.tormevia.nmg.journey.tv.main.TVMainViewKt;

import kotlin.Unit;

public final class ComposableContent implements ItemClickListener {
    /**
     * Change mask captured at construction. invoke ORs in 1 and passes the result through q_2.g0
     * before forwarding it, instead of using the mask it receives.
     */
    public final int $$changed;
    public final Object $data;
    public final Object $t;
    public final ItemClickListener leadingContent;
    public final ItemClickListener trailingContent;
    public final ActionFunction onAction;
    public final CallbackHolder onEvent;
    /**
     * Set to 0 by the header constructor and 1 by the list constructor. invoke treats any non-zero
     * value as the list form.
     */
    public final int kind;

    public ComposableContent(androidx.compose.ui.p_2 modifier, String title, ItemClickListener leadingContent, ItemClickListener trailingContent, ActionFunction onAction, CallbackHolder onEvent, int changed) {
        this.kind = 0;
        this.$data = modifier;
        this.$t = title;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.$$changed = changed;
    }

    public ComposableContent(List items, ActionFunction onAction, ItemClickListener leadingContent, CallbackHolder onEvent, CallbackHolder secondEvent, ItemClickListener trailingContent, int changed) {
        this.kind = 1;
        this.$data = items;
        this.onAction = onAction;
        this.leadingContent = leadingContent;
        this.onEvent = onEvent;
        // The second event callback is kept in $t, and the kind 1 branch casts it back to
        // CallbackHolder.
        this.$t = secondEvent;
        this.trailingContent = trailingContent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (this.kind != 0) {
            androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) composerArg;
            ((Integer) changedArg).intValue();
            int changed = androidx.compose.runtime.q_2.g0(this.$$changed | 1);
            TVMainViewKt.tvMainView((List) this.$data, this.onAction, this.leadingContent, this.onEvent, (CallbackHolder) this.$t, this.trailingContent, composer, changed);
            return Unit.INSTANCE;
        }
        androidx.compose.runtime.l_2 headerComposer = (androidx.compose.runtime.l_2) composerArg;
        ((Integer) changedArg).intValue();
        int headerChanged = androidx.compose.runtime.q_2.g0(this.$$changed | 1);
        UiModeHelper.header((androidx.compose.ui.p_2) this.$data, (String) this.$t, this.leadingContent, this.trailingContent, this.onAction, this.onEvent, headerComposer, headerChanged);
        return Unit.INSTANCE;
    }
}
