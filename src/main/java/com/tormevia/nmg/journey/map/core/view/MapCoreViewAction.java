/*
 * A zero-argument callback whose target is cast differently per kind. Kind 0 passes the target, as
 * a u2_2, to isCameraMoving and returns that result; any other kind calls onAction on a
 * MapCoreViewModel and returns Unit.
 */
package com.tormevia.nmg.journey.map.core.view;

import androidx.compose.runtime.u2_2;

import com.tormevia.nmg.journey.map.core.MapCoreViewModel;

import functions.ActionFunction;

import kotlin.Unit;

// Callback used by MapCoreView; kind selects which action this instance runs.
public final class MapCoreViewAction implements ActionFunction {
    public final int kind;
    public final Object target;

    public MapCoreViewAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MapCoreViewKt$MapCoreView$7$1$1.isCameraMoving((u2_2) this.target);
            // Every kind other than 0 lands here, so the target must then be a MapCoreViewModel or
            // the cast fails.
            default:
                ((MapCoreViewModel) this.target).onAction();
                return Unit.INSTANCE;
        }
    }
}
