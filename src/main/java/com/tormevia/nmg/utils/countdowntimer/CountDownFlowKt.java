/*
 * Assembles a countdown pipeline from four generated stage objects, where each wrapper takes the
 * flow built before it. The $1 stage holding the count is innermost and the $4 stage is outermost.
 * The finished flow is then tied to the supplied scope.
 */
package com.tormevia.nmg.utils.countdowntimer;

import androidx.slidingpanelayout.widget.b_2;

import cj.k_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.f2_2;
import kotlinx.coroutines.flow.i_2;
import kotlinx.coroutines.flow.y_2;
import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.internal.c_2;
import kotlinx.coroutines.o1;

import lj.d_2;
import lj.e_2;

public final class CountDownFlowKt {

    public static o1 countDownCoroutines(
            int i,
            c_2 lifecycle,
            final k_2 onStart,
            final cj.a_2 onFinish) {
        // The count i reaches only the first stage, and f2_2 turns that stage into the source
        // flow.
        CountDownFlow$countDownCoroutines$1 ticker = new CountDownFlow$countDownCoroutines$1(i, null);
        f2_2 tickerFlow = new f2_2(ticker);
        e_2 defaultDispatcher = i0_2.a;
        // The source flow passes through i_2.r with d_2.c before any callback stage wraps it.
        Flow flow = i_2.r(tickerFlow, d_2.c);
        // The $2 stage receives no callback; onFinish goes to the $3 stage and onStart goes to the
        // outermost $4 stage.
        CountDownFlow$countDownCoroutines$2 startAction = new CountDownFlow$countDownCoroutines$2(null, null);
        b0_2 startedFlow = new b0_2(startAction, flow);
        CountDownFlow$countDownCoroutines$3 finishAction = new CountDownFlow$countDownCoroutines$3(onFinish, null);
        y_2 finishingFlow = new y_2(startedFlow, finishAction);
        CountDownFlow$countDownCoroutines$4 tickAction = new CountDownFlow$countDownCoroutines$4(onStart, null);
        // i_2.t attaches the layered flow to the given scope lifecycle, and its o1 result is
        // returned to the caller.
        return i_2.t(new b_2(finishingFlow, tickAction, 3), lifecycle);
    }

}
