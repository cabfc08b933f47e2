/*
 * Reads the colours and typography that the enclosing AppTheme provides. @ReadOnlyComposable lets
 * these getters be read during composition without adding a group.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object DesignTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColorsHolder.LocalColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypographyHolder.LocalTypography.current
}
