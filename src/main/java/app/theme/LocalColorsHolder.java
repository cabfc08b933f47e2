package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Holds the composition local that DesignTheme.colors reads from.
 */
public abstract class LocalColorsHolder {
    public static final ProvidableCompositionLocal<AppColors> LocalColors;

    static {
        // Supplies the default value of the local: the colours of the current context
        LocalColors = CompositionLocalKt.<AppColors>compositionLocalWithComputedDefaultOf(scope -> new NMGDefaultColors(scope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext())));
    }
}
