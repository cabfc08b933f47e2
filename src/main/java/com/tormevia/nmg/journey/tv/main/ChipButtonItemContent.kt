/*
 * Renders one chip of a lazy row. It casts the item at the given index to TVItem, builds its label
 * from TvMainSectionContent kind 0, and passes the label with a click lambda to
 * ScaleMath.getTextViewUnderscroll. The lambda is a DiningItemClickAction over onTapChip, index
 * and chip, remembered until one of them changes.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.quatavia.mobile.design.widgets.dining.DiningItemClickAction
import app.tvmain.TVItem
import s8.ScaleMath

@Suppress("UNCHECKED_CAST")
class ChipButtonItemContent(
    private val items: List<Any?>,
    private val onTapChip: (Int, Any?) -> Any?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Change flags for the scope and index parameters
        var dirty = if (changed and 6 == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked flags equal 146; for example, changed = 128 with scope and
        // index unchanged gives 128 | 2 | 16 = 146.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val chip = items[index] as TVItem
        composer.startReplaceGroup(1753697557)
        val label = androidx.compose.runtime.internal.b_2.e(1914347936, TvMainSectionContent(chip, 0), composer)
        val onTapChipChanged = composer.changed(onTapChip)
        // Index flag 32 makes this true. Index flag 16 gives 16 xor 48 = 32, which is not above
        // 32, and 16 is not 32, so the index alone keeps the cached lambda.
        val invalid = (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || dirty and 0x30 == 32) or
            onTapChipChanged or
            composer.changedInstance(chip)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            onClick = DiningItemClickAction(onTapChip, index, chip, 2)
            composer.updateRememberedValue(onClick)
        }
        ScaleMath.getTextViewUnderscroll(null, label, false, onClick as () -> Unit, composer, 432)
        composer.endReplaceGroup()
    }
}
