package com.tormevia.nmg.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import target.BaseViewTarget;

import java.io.File;

/**
 * Loads a file into a SubsamplingScaleImageView for tiled display.
 */
public final class SubsamplingImageTarget extends BaseViewTarget {
    public final SubsamplingScaleImageView view;
    public SubsamplingImageTarget(SubsamplingScaleImageView subsamplingScaleImageView) {
        super(subsamplingScaleImageView);
        this.view = subsamplingScaleImageView;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The resource must be a File; any other type throws ClassCastException.
        ImageSource uri = ImageSource.uri(Uri.fromFile((File) resource));
        this.view.setImage(uri);
    }

    /**
     * Does nothing, so the last image stays shown after clearing.
     */
    @Override
    public final void onResourceCleared(Drawable drawable) {
    }
}
