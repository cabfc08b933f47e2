/*
 * Builds a fixed AppColors value. At construction it copies most entries from
 * ColorsDefaults.LightColors and adds two colours of its own, made from constants passed to
 * h0_2.d. Every getter returns a final field, so an instance never changes after the constructor.
 * Background and surface come from the added dark constant rather than from LightColors. The
 * gray60, gray20 and gray10 entries of LightColors are not copied.
 */
package app.theme;

import androidx.compose.ui.graphics.h0_2;

public final class ColorSchemeSnapshot implements AppColors {
    public final long accent;
    public final long accentDark;
    public final long accentDarkAlt;
    public final long gray15;
    public final long gray2;
    public final long gray30;
    public final long gray40;
    public final long gray5;
    public final long gray50;
    public final long gray70;
    public final long gray80;
    public final long gray90;
    public final long onBackground;
    public final long onPrimary;
    public final long onSurface;
    public final long outline;
    public final long primary;

    public ColorSchemeSnapshot() {
        GrayColors lightColors = ColorsDefaults.LightColors;
        // getClass() throws NullPointerException when LightColors is null, so construction stops
        // before any field is copied.
        lightColors.getClass();
        this.primary = lightColors.primary;
        this.onSurface = lightColors.onSurface;
        this.gray90 = lightColors.gray90;
        this.gray80 = lightColors.gray80;
        this.gray70 = lightColors.gray70;
        this.gray50 = lightColors.gray50;
        this.gray40 = lightColors.gray40;
        this.gray30 = lightColors.gray30;
        this.gray15 = lightColors.gray15;
        this.gray5 = lightColors.gray5;
        this.gray2 = lightColors.gray2;
        // Passes the same constant to h0_2.d that GrayColors.getAccent uses, so both types compute
        // their accent from one input.
        this.accent = h0_2.d(4291085508L);
        this.outline = lightColors.outline;
        this.onBackground = lightColors.onBackground;
        this.onPrimary = lightColors.onPrimary;
        this.accentDark = h0_2.d(4283417329L);
        // This must stay after the accentDark assignment because it copies that field. Java
        // rejects reading a final field through this before it is assigned.
        this.accentDarkAlt = this.accentDark;
    }

    @Override // app.theme.AppColors
    public final long getAccent() {
        return this.accent;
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

    /**
     * Returns accentDark, not the background of LightColors. Because accentDarkAlt is a copy of
     * accentDark, getBackground and getSurface return the same value.
     */
    @Override // app.theme.AppColors
    public final long getBackground() {
        return this.accentDark;
    }

    @Override // app.theme.AppColors
    public final long getSurface() {
        return this.accentDarkAlt;
    }

    @Override // app.theme.AppColors
    public final long getGray2() {
        return this.gray2;
    }

    @Override // app.theme.AppColors
    public final long getGray5() {
        return this.gray5;
    }
}
