/*
 * Click action shared by the tab row entries. Construction captures a coroutine scope, the pager
 * state, a callback holder and the item list. Each invoke builds a block from the pager, callback
 * and list and launches it in that scope. Kind 0, kind 1 and the default each build a different
 * block class, so each entry runs its own coroutine body. invoke returns Unit right after
 * launching, without waiting for the coroutine.
 */
package com.tormevia.nmg.journey.tv.detail;

import functions.ActionFunction;
import functions.CallbackHolder;

import java.util.List;

import kotlin.Unit;

// Launches the tab switch coroutine for one of the three tab row entries, selected by kind.
public final class TVDetailSwitchTabLaunch implements ActionFunction {
    public final int kind;
    public final kotlinx.coroutines.internal.c_2 scope;
    public final androidx.compose.foundation.pager.b_2 pagerState;
    public final CallbackHolder callback;
    /**
     * Handed unchanged to each block; this class never reads the list itself.
     */
    public final List items;

    public TVDetailSwitchTabLaunch(kotlinx.coroutines.internal.c_2 coroutineScope, androidx.compose.foundation.pager.b_2 pager, CallbackHolder callbackHolder, List list, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.pagerState = pager;
        this.callback = callbackHolder;
        this.items = list;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CallbackHolder callbackHolder = this.callback;
                List list = this.items;
                androidx.compose.foundation.pager.b_2 pager = this.pagerState;
                // A new block is created on every call, with a null continuation, so each tap
                // launches its own coroutine and nothing here cancels an earlier one.
                TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$1$2$1$1 block = new TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$1$2$1$1(pager, callbackHolder, list, null);
                // The null arguments and the final 3 are passed through to a0_2.A unchanged; only
                // the scope and the block differ between branches.
                kotlinx.coroutines.a0_2.A(this.scope, null, null, block, 3);
                return Unit.INSTANCE;
            case 1:
                CallbackHolder callbackHolder2 = this.callback;
                List list2 = this.items;
                androidx.compose.foundation.pager.b_2 pager2 = this.pagerState;
                TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$2$2$1$1 block2 = new TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$2$2$1$1(pager2, callbackHolder2, list2, null);
                kotlinx.coroutines.a0_2.A(this.scope, null, null, block2, 3);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 uses the third block, so kind 2 and any larger or
            // negative value behave the same.
            default:
                CallbackHolder callbackHolder3 = this.callback;
                List list3 = this.items;
                androidx.compose.foundation.pager.b_2 pager3 = this.pagerState;
                TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$3$2$1$1 block3 = new TVDetailSwitchTabRowKt$TVDetailSwitchTabRow$2$1$3$2$1$1(pager3, callbackHolder3, list3, null);
                kotlinx.coroutines.a0_2.A(this.scope, null, null, block3, 3);
                return Unit.INSTANCE;
        }
    }
}
