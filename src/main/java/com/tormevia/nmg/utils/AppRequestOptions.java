/*
 * Subclass of com.bumptech.glide.request.g that overrides the chainable option methods of its
 * base. Nearly every override calls the superclass version and casts the result to
 * AppRequestOptions, so a chain of calls keeps this type. If a superclass call returned any other
 * object, that cast would throw ClassCastException. Only k, h and z leave this call-super pattern.
 */
package com.tormevia.nmg.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

public final class AppRequestOptions extends com.bumptech.glide.request.g {
    @Override
    public final com.bumptech.glide.request.a_2 E() {
        return (AppRequestOptions) super.E();
    }

    /**
     * Same call as a(other), but accepts a g argument and has a name of its own.
     */
    public final AppRequestOptions applyOptions(com.bumptech.glide.request.g options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final com.bumptech.glide.request.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // Goes through d_3 rather than super.clone(), so clone() and d_3() give the same result.
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final com.bumptech.glide.request.a_2 d_3() {
        return (AppRequestOptions) super.d_3();
    }

    @Override
    public final com.bumptech.glide.request.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final com.bumptech.glide.request.a_2 f(com.bumptech.glide.load.engine.n_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 h(com.bumptech.glide.load.resource.bitmap.n_2 strategy) {
        // Does not call super.h. It passes the strategy to u under the fixed option key n_2.g_2,
        // so the cast applies to u's override above.
        return (AppRequestOptions) u(com.bumptech.glide.load.resource.bitmap.n_2.g_2, strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final com.bumptech.glide.request.a_2 k() {
        // Sets the inherited field w directly and returns this same instance without calling the
        // superclass.
        this.w = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final com.bumptech.glide.request.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final com.bumptech.glide.request.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final com.bumptech.glide.request.a_2 p(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @Override
    public final com.bumptech.glide.request.a_2 q(int resourceId) {
        return (AppRequestOptions) super.q(resourceId);
    }

    @Override
    public final com.bumptech.glide.request.a_2 r(Drawable drawable) {
        return (AppRequestOptions) super.r(drawable);
    }

    @Override
    public final com.bumptech.glide.request.a_2 s(Priority priority) {
        return (AppRequestOptions) super.s(priority);
    }

    @Override
    public final com.bumptech.glide.request.a_2 u(f6.g option, Object t) {
        return (AppRequestOptions) super.u(option, t);
    }

    @Override
    public final com.bumptech.glide.request.a_2 v(f6.c_2 key) {
        return (AppRequestOptions) super.v(key);
    }

    @Override
    public final com.bumptech.glide.request.a_2 w() {
        return (AppRequestOptions) super.w();
    }

    @Override
    public final com.bumptech.glide.request.a_2 z(f6.k_2 transformation) {
        // Hands the transformation to A with true as the second argument instead of calling
        // super.z.
        return (AppRequestOptions) A(transformation, true);
    }
}
