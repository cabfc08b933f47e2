/*
 * Subclasses Glide's RequestBuilder so that the builder methods it overrides return an
 * ImageRequestBuilder instead of the base type, which keeps call chains typed as this class. Most
 * overrides forward to the matching superclass method and cast the result. A few take another
 * route: a goes to super.G_2, clone and d_3 go to super.I_2, and P, Q and R go to the inherited S.
 * The descriptive methods, such as withPriority, wrap the same superclass calls under readable
 * names. Each cast succeeds only when the returned object is an ImageRequestBuilder.
 */
package com.tormevia.nmg.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.tormevia.nmg.firebase.FirebaseEvent;

import hk.gotrip.mobileapp.R;

public final class ImageRequestBuilder extends RequestBuilder {
    /**
     * Passes all four arguments straight to the superclass; ImageRequestManager.a supplies its
     * fields a and b in the glide and context positions and itself as the manager.
     */
    public ImageRequestBuilder(Glide glide,
                               RequestManager requestManager,
                               Class resourceClass,
                               Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public final BaseRequestOptions D(f6.k_2[] transformations) {
        return (ImageRequestBuilder) super.D(transformations);
    }

    @Override
    public final BaseRequestOptions E() {
        return (ImageRequestBuilder) super.E();
    }

    @Override
    public final RequestBuilder F(RequestListener listener) {
        return (ImageRequestBuilder) super.F(listener);
    }

    @Override
    public final RequestBuilder G_2(BaseRequestOptions requestOptions) {
        return (ImageRequestBuilder) super.G_2(requestOptions);
    }

    @Override
    public final RequestBuilder I_2() {
        return (ImageRequestBuilder) super.I_2();
    }

    @Override
    public final RequestBuilder J(ImageRequestBuilder request) {
        return (ImageRequestBuilder) super.J(request);
    }

    @Override
    public final RequestBuilder M(FirebaseEvent event) {
        return (ImageRequestBuilder) super.M(event);
    }

    @Override
    public final RequestBuilder N() {
        return (ImageRequestBuilder) super.N();
    }

    @Override
    public final RequestBuilder O(Drawable drawable) {
        return (ImageRequestBuilder) super.O(drawable);
    }

    /**
     * P, Q and R call the inherited S rather than their own super methods, so a Uri, a string and
     * any other model object all go through S.
     */
    @Override
    public final RequestBuilder P(Uri uri) {
        return (ImageRequestBuilder) S(uri);
    }

    @Override
    public final RequestBuilder Q(Object model) {
        return (ImageRequestBuilder) S(model);
    }

    @Override
    public final RequestBuilder R(String string) {
        return (ImageRequestBuilder) S(string);
    }

    /**
     * Accepts only RequestOptions, a narrower type than the BaseRequestOptions taken by the G_2
     * override, and returns this class; it reaches the same super.G_2.
     */
    public final ImageRequestBuilder applyOptions(RequestOptions requestOptions) {
        return (ImageRequestBuilder) super.G_2(requestOptions);
    }

    /**
     * withDiskCacheStrategy, withTransformPreset, withPriority and withDisplayPreset are named
     * entry points to super.f, super.i, super.s and super.w, and they give the same results as the
     * short overrides below.
     */
    public final ImageRequestBuilder withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    public final ImageRequestBuilder withTransformPreset() {
        return (ImageRequestBuilder) super.i();
    }

    /**
     * Has the same target as the J override: both hand the given builder to super.J.
     */
    public final ImageRequestBuilder withRequest(ImageRequestBuilder request) {
        return (ImageRequestBuilder) super.J(request);
    }

    /**
     * Drops the result of super.p and returns nothing, so it cannot sit inside a call chain; the p
     * override keeps the chainable form.
     */
    public final void resize(int width, int height) {
        super.p(width, height);
    }

    /**
     * Passes the user_guest drawable resource id to super.q and casts the result.
     */
    public final ImageRequestBuilder asUserBitmap2() {
        return (ImageRequestBuilder) super.q(R.drawable.user_guest);
    }

    /**
     * Routes to super.G_2 instead of super.a, so options that arrive through a take the same path
     * as G_2 and applyOptions.
     */
    @Override
    public final BaseRequestOptions a(BaseRequestOptions requestOptions) {
        return (ImageRequestBuilder) super.G_2(requestOptions);
    }

    public final ImageRequestBuilder withPriority(Priority priority) {
        return (ImageRequestBuilder) super.s(priority);
    }

    public final ImageRequestBuilder withDisplayPreset() {
        return (ImageRequestBuilder) super.w();
    }

    @Override
    public final BaseRequestOptions c() {
        return (ImageRequestBuilder) super.c();
    }

    /**
     * Calls the inherited A with the flag true instead of super.z, so a single transformation goes
     * through A.
     */
    @Override
    public final ImageRequestBuilder z(f6.k_2 transformation) {
        return (ImageRequestBuilder) A(transformation, true);
    }

    /**
     * clone and d_3 both go through super.I_2 instead of super.clone or super.d_3, so both build
     * their result on the I_2 path.
     */
    @Override
    public final Object clone() {
        return (ImageRequestBuilder) super.I_2();
    }

    @Override
    public final BaseRequestOptions d_3() {
        return (ImageRequestBuilder) super.I_2();
    }

    @Override
    public final BaseRequestOptions e(Class resourceClass) {
        return (ImageRequestBuilder) super.e(resourceClass);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    /**
     * Skips super.h and calls this class's u override with DownsampleStrategy.g_2 as the option
     * and the given strategy as the value, so it ends in super.u.
     */
    @Override
    public final BaseRequestOptions h(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) u(DownsampleStrategy.g_2, strategy);
    }

    @Override
    public final BaseRequestOptions i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public final BaseRequestOptions l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public final BaseRequestOptions p(int width, int height) {
        return (ImageRequestBuilder) super.p(width, height);
    }

    @Override
    public final BaseRequestOptions q(int drawable) {
        return (ImageRequestBuilder) super.q(drawable);
    }

    @Override
    public final BaseRequestOptions r(Drawable drawable) {
        return (ImageRequestBuilder) super.r(drawable);
    }

    @Override
    public final BaseRequestOptions s(Priority priority) {
        return (ImageRequestBuilder) super.s(priority);
    }

    @Override
    public final BaseRequestOptions u(f6.g option, Object value) {
        return (ImageRequestBuilder) super.u(option, value);
    }

    @Override
    public final BaseRequestOptions v(f6.c_2 key) {
        return (ImageRequestBuilder) super.v(key);
    }

    @Override
    public final BaseRequestOptions w() {
        return (ImageRequestBuilder) super.w();
    }
}
