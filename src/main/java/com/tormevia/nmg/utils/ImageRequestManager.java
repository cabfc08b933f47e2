/*
 * Subclasses Glide's RequestManager so that the builders it creates are ImageRequestBuilder
 * instances, and wraps incoming options in AppRequestOptions before they reach the superclass. The
 * factory a constructs each builder, and k goes through that factory with Drawable.class. The
 * overrides b, l, n, o, p and q forward to the superclass and cast the result back. asUserBitmap,
 * loadUri and loadPath are named aliases for b, p and q.
 */
package com.tormevia.nmg.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(
            Glide glide,
            r6.f_2 lifecycle,
            r6.l_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is an ImageRequestBuilder, so the casts in this class succeed for
     * builders that come from this factory.
     */
    @Override
    public final RequestBuilder a(Class resourceClass) {
        return new ImageRequestBuilder(
                this.a,
                this,
                resourceClass,
                this.b);
    }

    @Override
    public final RequestBuilder b() {
        return (ImageRequestBuilder) super.b();
    }

    public final ImageRequestBuilder asUserBitmap() {
        return (ImageRequestBuilder) super.b();
    }

    /**
     * Goes through this class's own a rather than super.k, so Drawable builders are
     * ImageRequestBuilder instances as well.
     */
    @Override
    public final RequestBuilder k() {
        return (ImageRequestBuilder) a(Drawable.class);
    }

    public final ImageRequestBuilder loadUri(Uri s) {
        return (ImageRequestBuilder) super.p(s);
    }

    public final ImageRequestBuilder loadPath(String s) {
        return (ImageRequestBuilder) super.q(s);
    }

    @Override
    public final RequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public final RequestBuilder o(Drawable s) {
        return (ImageRequestBuilder) super.o(s);
    }

    @Override
    public final RequestBuilder p(Uri s) {
        return (ImageRequestBuilder) super.p(s);
    }

    @Override
    public final RequestBuilder q(String url) {
        return (ImageRequestBuilder) super.q(url);
    }

    @Override
    public final void t(RequestOptions requestOptions) {
        // Options that are already AppRequestOptions pass through unchanged. Any other options are
        // given to F on a fresh AppRequestOptions, and F's result is passed on instead.
        if (requestOptions instanceof AppRequestOptions) {
            super.t(requestOptions);
        } else {
            super.t(new AppRequestOptions().F(requestOptions));
        }
    }

}
