/*
 * Captures a label, a size and a flag word, and when invoked passes them with the supplied
 * Composer to SizeFactory.SizeItem, then returns Unit.
 */
package com.quatavia.mobile.design.gallery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;

import functions.ItemClickListener;

import kotlin.Unit;

import app.di.SizeFactory;

public final class GalleryItemLambda implements ItemClickListener {
    public final java.lang.String $label;
    public final long $size;
    public final int $$changed;

    public GalleryItemLambda(java.lang.String $label, long $size, int $$changed) {
        super();
        this.$label = $label;
        this.$size = $size;
        this.$$changed = $$changed;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        // Only p0 is read and must be a Composer; p1 is ignored, and SizeItem gets the stored
        // flags with bit 1 ORed in, after passing through q_2.g0.
        Composer $composer = (Composer) p0;
        int $changed = q_2.g0(this.$$changed | 1);
        SizeFactory.SizeItem($label, $size, $composer, $changed);
        return Unit.INSTANCE;
    }
}
