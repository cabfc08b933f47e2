/*
 * Draws the chip icon, tinted with the icon tint color from the current app theme.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.theme.LocalAppColors
import icons.IconType

@Composable
internal fun ChipButtonGroupIcon(isTv: Boolean) {
    TVIcon(IconType.CHIP, LocalAppColors.current.iconTint)
}
