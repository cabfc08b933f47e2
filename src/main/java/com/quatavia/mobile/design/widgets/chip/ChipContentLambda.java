/*
 * Captures a modifier, a content value, an enabled flag, a click action and a flag word. When
 * invoked with a Composer it passes all of them to ScaleMath.Chip and returns Unit.
 */
package com.quatavia.mobile.design.widgets.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.Modifier;

import functions.ActionFunction;
import functions.ItemClickListener;

import kotlin.Unit;

import scaling.ScaleMath;

public final class ChipContentLambda implements ItemClickListener {
    public final Modifier $modifier;
    public final androidx.compose.runtime.internal.a_2 $content;
    public final boolean $enabled;
    public final ActionFunction $onClick;
    public final int $$changed;

    public ChipContentLambda(Modifier $modifier, androidx.compose.runtime.internal.a_2 $content, boolean $enabled, ActionFunction $onClick, int $$changed) {
        super();
        this.$modifier = $modifier;
        this.$content = $content;
        this.$enabled = $enabled;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
        // p1 is ignored and p0 must be a Composer. Chip receives the stored flags with bit 1 ORed
        // in and passed through q_2.g0, not the raw $$changed.
        Composer $composer = (Composer) p0;
        int $changed = q_2.g0(this.$$changed | 1);
        ScaleMath.Chip($modifier, $content, $enabled, $onClick, $composer, $changed);
        return Unit.INSTANCE;
    }
}
