/*
 * Turns one view model action into a no-argument function, so UI code can hold a separate callback
 * for each action. The kind fixed at construction picks which view model method invoke runs, and
 * every call returns Unit.
 */
package com.tormevia.nmg.journey.tv.list;

import kotlin.Unit;

// kind 0 goes back, kind 1 loads more items, otherwise refreshes the list.
public final class TVListActions implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;
    public final TVListViewModel viewModel;

    public TVListActions(TVListViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // functions.ActionFunction
    public final Unit invoke() {
        // Any kind other than 0 or 1, including a negative one, falls through to refresh.
        switch (this.kind) {
            case 0:
                onBack();
                return Unit.INSTANCE;
            case 1:
                loadMore();
                return Unit.INSTANCE;
            default:
                refresh();
                return Unit.INSTANCE;
        }
    }

    public final void onBack() {
        TVListViewModel tVListViewModel = this.viewModel;
        tVListViewModel.onClickBack();
    }

    public final void loadMore() {
        TVListViewModel tVListViewModel = this.viewModel;
        tVListViewModel.getContentItemMore();
    }

    public final void refresh() {
        TVListViewModel tVListViewModel = this.viewModel;
        tVListViewModel.pullToRefresh();
    }
}
