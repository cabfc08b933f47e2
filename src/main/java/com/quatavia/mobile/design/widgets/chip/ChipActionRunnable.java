/*
 * Wraps a single Function0 action so that invoking the wrapper runs it and returns Unit. Every
 * kind runs the same action: 1 to 11, and any other value through the default branch. The kinds
 * differ only in whether a null action is tolerated.
 */
package com.quatavia.mobile.design.widgets.chip;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ChipActionRunnable implements Function0 {
    public final Function0 $action;
    // Selects which merged lambda body this instance runs
    public final int $kind;

    public ChipActionRunnable(Function0 $action, int $kind) {
        super();
        this.$kind = $kind;
        this.$action = $action;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Any $kind outside 1 to 11, including 0, falls into the default branch.
        switch (this.$kind) {
            default:
                $action.invoke();
                return Unit.INSTANCE;
            case 1:
                $action.invoke();
                return Unit.INSTANCE;
            case 2:
                $action.invoke();
                return Unit.INSTANCE;
            case 3:
                $action.invoke();
                return Unit.INSTANCE;
            case 4:
                // Only kinds 4 and 9 check for null and then just return Unit. Every other kind
                // calls invoke on $action directly, so those kinds need a non-null action.
                if (($action != null)) {
                    $action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                $action.invoke();
                return Unit.INSTANCE;
            case 6:
                $action.invoke();
                return Unit.INSTANCE;
            case 7:
                $action.invoke();
                return Unit.INSTANCE;
            case 8:
                $action.invoke();
                return Unit.INSTANCE;
            case 9:
                if (($action != null)) {
                    $action.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                $action.invoke();
                return Unit.INSTANCE;
            case 11:
                $action.invoke();
                return Unit.INSTANCE;
        }
    }
}
