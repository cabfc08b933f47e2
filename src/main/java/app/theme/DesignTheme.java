/*
 * Reads the current colours and typography from their composition locals through the given
 * composer, then casts each result to its type.
 */
package app.theme;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.v2_2;

public final class DesignTheme {
    public static final DesignTheme INSTANCE = new DesignTheme();

    public static AppColors currentColors(androidx.compose.runtime.l_2 composer) {
        v2_2 localColors = LocalColorsHolder.LocalColors;
        // The cast throws ClassCastException if the value held for LocalColors is not an
        // AppColors. When no value is provided, LocalColorsHolder computes a default from the
        // current context.
        return (AppColors) ((p_2) composer).k(localColors);
    }

    public static Typography currentTypography(androidx.compose.runtime.l_2 composer) {
        v2_2 localTypography = LocalTypographyHolder.LocalTypography;
        return (Typography) ((p_2) composer).k(localTypography);
    }
}
