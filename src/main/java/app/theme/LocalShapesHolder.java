package app.theme;

import androidx.compose.runtime.v2_2;

/**
 * Holds the composition local for shapes.
 */
public abstract class LocalShapesHolder {
    public static final v2_2 LocalShapes;

    static {
        // Supplies the default value of the local
        com.google.maps.android.compose.j_2 defaultFactory = new com.google.maps.android.compose.j_2(23);
        LocalShapes = new v2_2(defaultFactory);
    }
}
