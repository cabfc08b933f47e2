/*
 * Draws one lazy-list row as a CampaignCard for the DiningItem at the given index, with its click
 * action kept in the composer's remembered slot. The body is skipped when the flags show that
 * neither the scope nor the index changed and the composer is skipping.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class ItemContentRenderer(
    private val items: List<Any?>,
    private val onClickItem: ItemClickListener,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var changed = p4
        // Where the incoming flags leave a parameter's change state open, the composer is asked
        // and the answer is folded into changed.
        if (p4 and 6 == 0) {
            changed =
                p4 or if (p3.changed(p1)) 4 else 2
        }
        if (p4 and 48 == 0) {
            changed = changed or if (p3.changed(p2)) 32 else 16
        }
        if (changed and 147 != 146 || !p3.skipping) {
            // The cast throws if the element at this index is not a DiningItem.
            val item = items[p2] as DiningItem
            p3.startReplaceableGroup(678328474)
            val index = p2
            val c = onClickItem
            val invalid =
                p3.changed(c) or (changed and 112 xor 48 > 32 && p3.changed(index)) or (changed and 48 == 32) or p3.changedInstance(item)

            var rememberedValue = p3.rememberedValue()
            // The DiningItemClickAction is rebuilt only when the listener, the index or the item
            // changed, or when nothing is stored yet. Otherwise the row reuses the same action
            // object across recompositions.
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = DiningItemClickAction(
                    c,
                    index,
                    item
                )
                p3.updateRememberedValue(rememberedValue)
            }
            p3.endReplaceableGroup()
            CampaignCard(
                campaignItem = item,
                action = rememberedValue as ActionFunction,
                composer = p3,
                changed = 0
            )
        } else {
            p3.skipToGroupEnd()
        }
    }
}
