/*
 * Holds one shared GrayColors instance, built at class initialization from twelve constants that
 * the constructor takes as gray90 down to gray2.
 */
package app.theme;

import androidx.compose.ui.graphics.h0_2;

public abstract class ColorsDefaults {
    public static final GrayColors LightColors = new GrayColors(h0_2.d(4279900698L), h0_2.d(4281545523L), h0_2.d(4283256141L), h0_2.d(4284900966L), h0_2.d(4286611584L), h0_2.d(4288256409L), h0_2.d(4289967027L), h0_2.d(4291611852L), h0_2.d(4291875024L), h0_2.d(4293256677L), h0_2.d(4294111986L), h0_2.d(4294638330L));
}
