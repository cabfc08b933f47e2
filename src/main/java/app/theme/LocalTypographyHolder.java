package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holds the composition local that DesignTheme.typography reads from.
 */
public abstract class LocalTypographyHolder {
    public static final ProvidableCompositionLocal<Typography> LocalTypography;

    static {
        // Supplies the default value of the local
        LocalTypography = CompositionLocalKt.staticCompositionLocalOf(() -> TypographyDefaults.INSTANCE.getTypography());
    }
}
