/*
 * Reacts to sheet events for one of three targets, picked by the kind given to the constructor:
 * kind 0 holds a BottomSheetBehavior, kind 1 a SheetDialog, and any other kind a
 * BottomSheetDragHandleView. The target is stored as Object and cast only in onStateChanged, so a
 * kind and target that do not match throw ClassCastException there.
 */
package com.tormevia.nmg.fragment.newsshare;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import sheets.SheetCallback;
import sheets.SheetDialog;

public final class BottomSheetStateListener extends SheetCallback {
    public final int kind;
    public final Object target;

    public BottomSheetStateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayout(View view) {
        // Every branch does nothing, so layout events are ignored for all kinds.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStateChanged(View view, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                if (i == 1) {
                    ((BottomSheetBehavior) obj).D(3);
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    ((SheetDialog) obj).cancel();
                    return;
                }
                return;
            default:
                int handleState = BottomSheetDragHandleView.j;
                ((BottomSheetDragHandleView) obj).d(i);
                return;
        }
    }
}
