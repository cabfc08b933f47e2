/*
 * Declares the composition local for CustomSystem; when nothing is provided, its default is
 * CustomSystem(0, "").
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LocalShapesHolder {
    public static final ProvidableCompositionLocal<CustomSystem> LocalShapes;

    static {
        // Supplies the default value of the local
        LocalShapes = CompositionLocalKt.staticCompositionLocalOf(() -> new CustomSystem(0, ""));
    }
}
