/*
 * Acts as a composable content lambda whose kind picks what it draws. Kind 0 shows the item as an
 * ItemCard. Any other kind shows a ReelLabel with the item's name inside the scope given as arg.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.runtime.Composer
import com.quatavia.mobile.design.widgets.reel.ReelLabel
import app.tvmain.TVItem
import qf.ContentItem
import qf.ListingItem

class TvMainSectionContent(
    val item: ContentItem,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(
        arg: Any?,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Fails if arg is not a Boolean, and the value is not used further.
                arg as Boolean
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ItemCard(item as TVItem, 0L, composer, 0, 2)
                }
            }
            else -> {
                val scope = arg as androidx.compose.foundation.layout.p_2
                var dirty = changed
                if (dirty and 6 == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                if (dirty and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shifting by three moves the scope flags into ReelLabel's second-parameter
                    // bits; for example, dirty 18 gives 144, and 144 and 0x70 = 16.
                    ReelLabel((item as ListingItem).getName(), scope, composer, dirty shl 3 and 0x70)
                }
            }
        }
    }
}
