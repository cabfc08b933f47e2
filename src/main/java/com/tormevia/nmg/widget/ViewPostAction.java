/*
 * Runnable that applies a stored int to a detail view when it runs from the queue: type 0 passes
 * the NewsDetailView and value to NewsDetailView$initView$8$2.execute, and any other type calls o0
 * with the value on a NewsDetailView2's recycler view.
 */
package com.tormevia.nmg.widget;

import android.widget.FrameLayout;

public final class ViewPostAction implements Runnable {
    public final FrameLayout target;
    public final int type;
    public final int value;

    public ViewPostAction(FrameLayout frameLayout, int i, int i2) {
        this.type = i2;
        this.target = frameLayout;
        this.value = i;
    }

    @Override
    public final void run() {
        FrameLayout frameLayout = this.target;
        switch (this.type) {
            case 0:
                NewsDetailView$initView$8$2.execute((NewsDetailView) frameLayout, this.value);
                return;
            default:
                ((NewsDetailView2) frameLayout).recyclerView.o0(this.value);
                return;
        }
    }
}
