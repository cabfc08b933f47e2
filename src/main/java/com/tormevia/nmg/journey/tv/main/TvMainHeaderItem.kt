/*
 * Draws a header chip labelled with headerChipLabel through ScaleMath.getTextViewUnderscroll. Its
 * click lambda is a TapChipAction over onAction, remembered across compositions and rebuilt only
 * when onAction changes or the slot is still Composer.Empty.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import s8.ScaleMath

@Suppress("UNCHECKED_CAST")
class TvMainHeaderItem(
    val onAction: (Int, Any?) -> Any?,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // A changed value of 16 allows skipping, while 17 masks to 17, so the chip recomposes.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = headerChipLabel
            val onActionChanged = composer.changed(onAction)
            var onClick = composer.rememberedValue()
            if (onActionChanged || onClick === Composer.Empty) {
                onClick = TapChipAction(onAction, 1)
                composer.updateRememberedValue(onClick)
            }
            // The third argument is true here, whereas ChipButtonItemContent passes false.
            ScaleMath.getTextViewUnderscroll(null, label, true, onClick as () -> Unit, composer, 432)
        }
    }
}
