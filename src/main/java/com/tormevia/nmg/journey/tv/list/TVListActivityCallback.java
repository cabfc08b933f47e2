/*
 * One Function0 class serves two roles chosen by kind. The target is typed as Object so that it
 * can hold either an activity or another function.
 */
package com.tormevia.nmg.journey.tv.list;

import kotlin.Unit;

// kind 0 builds the view model factory from the activity, otherwise runs the wrapped action.
public final class TVListActivityCallback implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object target;

    public TVListActivityCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The cast assumes that kind 0 was built with a TVListActivity; the factory is
                // built from that activity's tagId and tagName.
                TVListActivity tVListActivity = (TVListActivity) this.target;
                return new TVListViewModelFactory(tVListActivity.tagId, tVListActivity.tagName);
            default:
                ((kotlin.jvm.functions.Function0<?>) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
