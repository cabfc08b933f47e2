/*
 * Implements AppColors from a twelve-step gray scale given to the constructor. Five role colours
 * are aliases of those grays, and background and surface come from a fixed constant. The twelve
 * grays are therefore the only state that differs between instances. Equality, hashing and the
 * string form use just those twelve, which covers everything, because every other field follows
 * from them or never changes.
 */
package app.theme;

import androidx.compose.ui.graphics.h0_2;
import androidx.compose.ui.graphics.x_2;
import androidx.fragment.app.t_2;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.util.CoreUtils;

public final class GrayColors implements AppColors {
    public final long gray90;
    public final long gray80;
    public final long gray70;
    public final long gray60;
    public final long gray50;
    public final long gray40;
    public final long gray30;
    public final long gray20;
    public final long gray15;
    public final long gray10;
    public final long gray5;
    public final long gray2;
    public final long outline;
    public final long primary;
    public final long onBackground;
    public final long background;
    public final long surface;
    public final long onSurface;
    public final long onPrimary;

    /**
     * Parameters run from gray90 down to gray2, and ColorsDefaults passes its twelve constants in
     * this order. Swapping two parameters would swap those colours wherever LightColors is read.
     */
    public GrayColors(long gray90, long gray80, long gray70, long gray60, long gray50, long gray40, long gray30,
            long gray20, long gray15, long gray10, long gray5, long gray2) {
        this.gray90 = gray90;
        this.gray80 = gray80;
        this.gray70 = gray70;
        this.gray60 = gray60;
        this.gray50 = gray50;
        this.gray40 = gray40;
        this.gray30 = gray30;
        this.gray20 = gray20;
        this.gray15 = gray15;
        this.gray10 = gray10;
        this.gray5 = gray5;
        this.gray2 = gray2;
        // Role colours reuse the grays: outline is gray30, primary and onPrimary are both gray90,
        // and onBackground and onSurface are both gray5. So primary and onPrimary always return
        // the same value.
        this.outline = gray30;
        this.primary = gray90;
        this.onBackground = gray5;
        this.onSurface = gray5;
        this.onPrimary = gray90;
        // Background ignores the arguments and comes from a single constant. Surface copies it, so
        // surface must be assigned after background.
        this.background = h0_2.d(4294088192L);
        this.surface = this.background;
    }

    /**
     * Computes the value on each call instead of keeping a field. It uses the same constant that
     * ColorSchemeSnapshot stores in its accent field.
     */
    @Override // app.theme.AppColors
    public final long getAccent() {
        return h0_2.d(4291085508L);
    }

    @Override // app.theme.AppColors
    public final long getGray15() {
        return this.gray15;
    }

    @Override // app.theme.AppColors
    public final long getGray30() {
        return this.gray30;
    }

    @Override // app.theme.AppColors
    public final long getGray40() {
        return this.gray40;
    }

    @Override // app.theme.AppColors
    public final long getGray50() {
        return this.gray50;
    }

    @Override // app.theme.AppColors
    public final long getGray70() {
        return this.gray70;
    }

    @Override // app.theme.AppColors
    public final long getGray80() {
        return this.gray80;
    }

    @Override // app.theme.AppColors
    public final long getGray90() {
        return this.gray90;
    }

    @Override // app.theme.AppColors
    public final long getOnBackground() {
        return this.onBackground;
    }

    @Override // app.theme.AppColors
    public final long getOnPrimary() {
        return this.onPrimary;
    }

    @Override // app.theme.AppColors
    public final long getOnSurface() {
        return this.onSurface;
    }

    @Override // app.theme.AppColors
    public final long getOutline() {
        return this.outline;
    }

    @Override // app.theme.AppColors
    public final long getPrimary() {
        return this.primary;
    }

    @Override // app.theme.AppColors
    public final long getBackground() {
        return this.background;
    }

    @Override // app.theme.AppColors
    public final long getGray2() {
        return this.gray2;
    }

    @Override // app.theme.AppColors
    public final long getGray5() {
        return this.gray5;
    }

    @Override // app.theme.AppColors
    public final long getSurface() {
        return this.surface;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrayColors)) {
            return false;
        }
        GrayColors grayColors = (GrayColors) obj;
        // Compares only the twelve grays, through x_2.c. Outline, primary and the other roles are
        // copies of these, and background and surface are constant, so no differing state is
        // skipped.
        return x_2.c(this.gray90, grayColors.gray90) && x_2.c(this.gray80, grayColors.gray80) && x_2.c(this.gray70, grayColors.gray70) && x_2.c(this.gray60, grayColors.gray60) && x_2.c(this.gray50, grayColors.gray50) && x_2.c(this.gray40, grayColors.gray40) && x_2.c(this.gray30, grayColors.gray30) && x_2.c(this.gray20, grayColors.gray20) && x_2.c(this.gray15, grayColors.gray15) && x_2.c(this.gray10, grayColors.gray10) && x_2.c(this.gray5, grayColors.gray5) && x_2.c(this.gray2, grayColors.gray2);
    }

    public final int hashCode() {
        int i = x_2.k;
        // Combines the same twelve grays that equals compares, from gray90 first to gray2 last,
        // with 31 as the multiplier at each step, so equal instances get equal hashes.
        return kotlin.k_2.a(this.gray2) + a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(a_2.k(kotlin.k_2.a(this.gray90) * 31, 31, this.gray80), 31, this.gray70), 31, this.gray60), 31, this.gray50), 31, this.gray40), 31, this.gray30), 31, this.gray20), 31, this.gray15), 31, this.gray10), 31, this.gray5);
    }

    public final String toString() {
        // Formats each of the twelve grays with x_2.i before the string is built. The role colours
        // and background are left out of the text.
        String gray90Text = x_2.i(this.gray90);
        String gray80Text = x_2.i(this.gray80);
        String gray70Text = x_2.i(this.gray70);
        String gray60Text = x_2.i(this.gray60);
        String gray50Text = x_2.i(this.gray50);
        String gray40Text = x_2.i(this.gray40);
        String gray30Text = x_2.i(this.gray30);
        String gray20Text = x_2.i(this.gray20);
        String gray15Text = x_2.i(this.gray15);
        String gray10Text = x_2.i(this.gray10);
        String gray5Text = x_2.i(this.gray5);
        String gray2Text = x_2.i(this.gray2);
        // Labels use commonNeutralGray names rather than the field names, and the pieces are
        // appended in order from gray90 to gray2.
        StringBuilder builder = t_2.w("Colors(commonNeutralGray90=", gray90Text, ", commonNeutralGray80=", gray80Text, ", commonNeutralGray70=");
        CoreUtils.appendAll(builder, gray70Text, ", commonNeutralGray60=", gray60Text, ", commonNeutralGray50=");
        CoreUtils.appendAll(builder, gray50Text, ", commonNeutralGray40=", gray40Text, ", commonNeutralGray30=");
        CoreUtils.appendAll(builder, gray30Text, ", commonNeutralGray20=", gray20Text, ", commonNeutralGray15=");
        CoreUtils.appendAll(builder, gray15Text, ", commonNeutralGray10=", gray10Text, ", commonNeutralGray5=");
        return t_2.t(builder, gray5Text, ", commonNeutralGray2=", gray2Text, ")");
    }
}
