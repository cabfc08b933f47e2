package app.theme;

import androidx.compose.runtime.v2_2;

/**
 * Holds the composition local that DesignTheme.currentTypography reads from.
 */
public abstract class LocalTypographyHolder {
    public static final v2_2 LocalTypography;

    static {
        // Supplies the default value of the local
        com.google.maps.android.compose.j_2 defaultFactory = new com.google.maps.android.compose.j_2(24);
        LocalTypography = new v2_2(defaultFactory);
    }
}
