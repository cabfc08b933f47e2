/*
 * Implements c5.k_2 by passing each overridden call, with unchanged arguments, to the wrapped
 * delegate. A null delegate makes every call throw NullPointerException.
 */
package com.tormevia.nmg.utils;

public final class PageChangeListenerDelegate implements c5.k_2 {
    public final c5.k_2 delegate;

    public PageChangeListenerDelegate(c5.k_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
        this.delegate.a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void c(int i) {
        this.delegate.c(i);
    }

    @Override
    public final void d(int i) {
        this.delegate.d(i);
    }
}
