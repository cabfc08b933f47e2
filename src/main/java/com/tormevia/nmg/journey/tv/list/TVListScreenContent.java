/*
 * Holds the ten arguments of a TVListLayout call so that the call can be run again. invoke repeats
 * TVListLayout with the stored screen name, widgets, load state, swipe-refresh state and
 * callbacks, on whatever composer it is given. The stored values never change between calls. Each
 * call uses a flags value derived from the captured one, and the field itself is left as it is.
 */
package com.tormevia.nmg.journey.tv.list;

import com.quatavia.mobile.design.widgets.smartswiperefresh.SmartSwipeRefreshState;
import com.tormevia.nmg.journey.widget.LoadDataStatusModel;

import java.util.List;

import kotlin.Unit;

public final class TVListScreenContent implements functions.ItemClickListener {
    /**
     * Flags captured from the first call; invoke sets bit 0 on a copy before passing them on, so
     * the field stays the same for every replay.
     */
    public final int $$changed;
    public final functions.ActionFunction $onBack;
    public final functions.ActionFunction $onLoadMore;
    public final functions.ActionFunction $onRefresh;
    public final functions.ItemClickListener $onItemImpression;
    public final functions.ItemClickListener $onRowClick;
    public final String $screeName;
    public final SmartSwipeRefreshState $swipeRefreshState;
    public final LoadDataStatusModel $widgetState;
    public final List $widgets;

    /**
     * Each argument is assigned to its field by position, so swapping two arguments of the same
     * type, such as the load-more and refresh actions, still compiles but wires up the wrong
     * callback.
     */
    public TVListScreenContent(String str, List list, LoadDataStatusModel loadDataStatusModel, SmartSwipeRefreshState smartSwipeRefreshState, functions.ActionFunction actionFunction, functions.ItemClickListener itemClickListener, functions.ActionFunction actionFunction2, functions.ActionFunction actionFunction3, functions.ItemClickListener itemClickListener2, int changed) {
        this.$screeName = str;
        this.$widgets = list;
        this.$widgetState = loadDataStatusModel;
        this.$swipeRefreshState = smartSwipeRefreshState;
        this.$onBack = actionFunction;
        this.$onRowClick = itemClickListener;
        this.$onLoadMore = actionFunction2;
        this.$onRefresh = actionFunction3;
        this.$onItemImpression = itemClickListener2;
        this.$$changed = changed;
    }

    @Override // functions.ItemClickListener
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.l_2 composer = (androidx.compose.runtime.l_2) obj;
        String str = this.$screeName;
        List list = this.$widgets;
        LoadDataStatusModel loadDataStatusModel = this.$widgetState;
        SmartSwipeRefreshState smartSwipeRefreshState = this.$swipeRefreshState;
        functions.ActionFunction actionFunction = this.$onBack;
        functions.ItemClickListener itemClickListener = this.$onRowClick;
        functions.ActionFunction actionFunction2 = this.$onLoadMore;
        functions.ActionFunction actionFunction3 = this.$onRefresh;
        functions.ItemClickListener itemClickListener2 = this.$onItemImpression;
        // Bit 0 is set before q_2.g0 is applied. For example, a captured value of 6 becomes 7 and
        // a captured 7 stays 7.
        int updatedChanged = androidx.compose.runtime.q_2.g0(this.$$changed | 1);
        TVListScreenKt.TVListLayout(str, list, loadDataStatusModel, smartSwipeRefreshState, actionFunction, itemClickListener, actionFunction2, actionFunction3, itemClickListener2, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
