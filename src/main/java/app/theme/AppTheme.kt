/*
 * Installs the three values as composition locals around content, so DesignTheme and other readers
 * inside content see them.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

/**
 * Provides the colours, typography and custom sizes to everything composed in content.
 */
@Composable
fun AppTheme(
    colors: AppColors = NMGDefaultColors(LocalContext.current),
    typography: Typography = TypographyDefaults.Typography,
    customSystem: CustomSystem = CustomSystem(0, ""),
    content: @Composable () -> Unit
) {
    // Each default argument applies only when the caller passes nothing; customSystem is provided
    // under LocalShapes.
    CompositionLocalProvider(
        LocalColorsHolder.LocalColors provides colors,
        LocalTypographyHolder.LocalTypography provides typography,
        LocalShapesHolder.LocalShapes provides customSystem,
        content = content
    )
}
