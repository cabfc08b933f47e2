/*
 * Draws one campaign chip for the item at a given index of items. The changed flags are folded
 * into dirty, which can end in L() with nothing drawn. Otherwise the wrapper's theme colors are
 * resolved, then an image chip is shown when iconUrl is set, or a text chip for the label when it
 * is not. Both chips get a click callback built from onItemClick and the wrapper. Every S call is
 * paired with a p(false) in the same branch.
 */
package com.quatavia.mobile.design.widgets.mapcampaign

import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.x_2

import campaign.CampaignListItemWrapper

import chips.DrawableLoader

import kotlin.reflect.v_2

class ItemsIndexedItemContent(
    private val items: List<CampaignListItemWrapper>,
    private val onItemClick: (CampaignListItemWrapper) -> Unit,
) : (c_2, Int, l_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        foundation: c_2,
        index: Int,
        composer: l_2,
        changed: Int,
    ) {
        val composer = composer as p_2

        var dirty = changed
        // When the bits in mask 6 of changed are zero, dirty takes 4 or 2 from f(foundation). Mask
        // 0x30 does the same for index through d, adding 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(foundation)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }

        // The draw is skipped only when bits 2, 16 and 128 are set, bit 1 is clear and x() is
        // true. For example, changed = 128 with f and d false gives dirty = 146, so L() runs. With
        // changed = 0, dirty is at most 4|32 = 36, so the chip is always drawn.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.L()
        } else {
            val wrapper = items[index]

            composer.S(-1286025529)

            val label = wrapper.label

            composer.S(-1565502188)
            val themes = wrapper.themes
            val selectedThemeColor = themes?.selectedTheme?.themeColor
            val selectedColor: x_2?
            if (selectedThemeColor == null) {
                composer.S(-1975131707)
                composer.p(false)
                selectedColor = null
            } else {
                composer.S(-1975131706)
                val colorValue = v_2.i(selectedThemeColor, composer)
                composer.p(false)
                selectedColor = x_2(colorValue)
            }
            // With no selected theme color, labelColor falls back to x_2.f.
            val labelColor = selectedColor?.a ?: x_2.f
            composer.p(false)

            composer.S(-1565494924)
            val unselectedThemeColor = themes?.unselectedTheme?.themeColor
            val icon: x_2?
            if (unselectedThemeColor == null) {
                composer.S(1511237964)
                composer.p(false)
                icon = null
            } else {
                composer.S(1511237965)
                val colorValue = v_2.i(unselectedThemeColor, composer)
                composer.p(false)
                icon = x_2(colorValue)
            }
            composer.p(false)

            val visible = k_2.a
            val drawableUrl = wrapper.iconUrl
            // An image chip is shown when an icon URL is set; otherwise a text chip for the label.
            var iconShown: Unit? = null
            if (drawableUrl == null) {
                composer.S(-1285519518)
                composer.p(false)
            } else {
                composer.S(-1285519517)

                // A new Http2ConnectionTask is built and passed to c0 only when f or h returns
                // true or H returns the k_2.a sentinel; otherwise the value from H is reused.
                val args = composer.f(onItemClick) or composer.h(wrapper)
                var rememberedValue = composer.H()
                if (args || rememberedValue === visible) {
                    rememberedValue = Http2ConnectionTask(onItemClick, wrapper, 0)
                    composer.c0(rememberedValue)
                }

                DrawableLoader.ImageChip(drawableUrl, icon, rememberedValue as () -> Unit, composer, 0)

                composer.p(false)
                iconShown = Unit
            }

            // iconShown is null only when iconUrl is null. A text chip is then drawn if label is
            // set, and nothing is drawn when both are null.
            if (iconShown == null) {
                composer.S(-1285341298)
                if (label == null) {
                    composer.S(-1928993423)
                } else {
                    composer.S(-1928993422)

                    val textColor = x_2(labelColor)
                    val args = composer.f(onItemClick) or composer.h(wrapper)
                    var rememberedValue = composer.H()
                    if (args || rememberedValue === visible) {
                        rememberedValue = Http2ConnectionTask(onItemClick, wrapper, 1)
                        composer.c0(rememberedValue)
                    }

                    DrawableLoader.TextChip(label, textColor, rememberedValue as () -> Unit, composer, 0)
                }
                composer.p(false)
                composer.p(false)
            } else {
                composer.S(-1565489011)
                composer.p(false)
            }
            composer.p(false)
        }
    }
}
