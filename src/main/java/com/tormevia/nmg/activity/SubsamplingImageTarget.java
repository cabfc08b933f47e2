/*
 * Glide view target that receives a downloaded image file and hands it to a subsampling image
 * view, which decodes large images in tiles instead of as one full bitmap.
 */
package com.tormevia.nmg.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class SubsamplingImageTarget extends CustomViewTarget<SubsamplingScaleImageView, File> {
    public final SubsamplingScaleImageView view;
    public SubsamplingImageTarget(SubsamplingScaleImageView subsamplingScaleImageView) {
        super(subsamplingScaleImageView);
        this.view = subsamplingScaleImageView;
    }

    @Override
    public final void onResourceReady(File resource, Transition<? super File> transition) {
        // The file is passed as a file URI, so the view reads it from disk itself.
        ImageSource uri = ImageSource.uri(Uri.fromFile(resource));
        this.view.setImage(uri);
    }

    /**
     * The clear and failure callbacks do nothing, so whatever image is already shown stays in
     * place.
     */
    @Override
    public final void onResourceCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }
}
