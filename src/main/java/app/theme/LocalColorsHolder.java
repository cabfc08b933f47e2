package app.theme;

import androidx.compose.runtime.v2_2;

/**
 * Holds the composition local that DesignTheme.currentColors reads from.
 */
public abstract class LocalColorsHolder {
    public static final v2_2 LocalColors;

    static {
        // Supplies the default value of the local
        com.google.maps.android.compose.j_2 defaultFactory = new com.google.maps.android.compose.j_2(22);
        LocalColors = new v2_2(defaultFactory);
    }
}
