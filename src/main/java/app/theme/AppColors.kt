/*
 * Declares the colour roles that composables read through DesignTheme.colors. AppTheme provides an
 * implementation, by default NMGDefaultColors built from the current context.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colour roles that the theme provides through LocalColorsHolder.LocalColors.
 */
interface AppColors {
    val placeholder: Color
    val gray90: Color
    val gray80: Color
    val gray70: Color
    val gray60: Color
    val gray50: Color
    val gray40: Color
    val gray30: Color
    val gray20: Color
    val gray15: Color
    val gray10: Color
    val gray5: Color
    val gray2: Color
    val primaryMain: Color
    val primary: Color
    val primarySecondary: Color
    /**
     * The Secondary roles are separate members, so an implementation may give them values apart
     * from their base greys.
     */
    val gray5Secondary: Color
    val gray2Secondary: Color
    val gray80Secondary: Color
    val gray50Secondary: Color
    val accent: Color
    val iconTint: Color
    val tagTextColor: Color
}
