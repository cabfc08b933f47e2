/*
 * Fills the LazyListScope passed to invoke with one row per element of receiver, and kind picks
 * the layout. Kind 0 adds only the indexed rows. Any other kind first adds a header built from
 * content and then the indexed rows, and the header and every row share the same content.
 */
package com.quatavia.mobile.design.widgets.dining

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.n_2
import androidx.compose.runtime.internal.a_2
import com.tormevia.nmg.journey.tv.main.`ChipButtonGroupKt$ChipButtonGroup$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`
import com.tormevia.nmg.journey.tv.main.`ChipButtonGroupKt$ChipButtonGroup$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`
import com.tormevia.nmg.journey.tv.main.TvMainHeaderItem
import functions.CallbackHolder
import functions.ItemClickListener

/**
 * kind picks the branch on each call. receiver is read for its size and also handed to both
 * per-row objects, so its length at call time sets the row count.
 */
class LazyItemsBuilder(val kind: Int, val content: ItemClickListener, val receiver: List<*>) : CallbackHolder {

    override operator fun invoke(p0: Any?): Any? {
        val kind: Int = this.kind
        val scope = p0 as LazyListScope
        when (kind) {
            0 -> {
                val receiver = this.receiver
                scope.o(
                    receiver.size,
                    null,
                    `MapCampaignRestaurantListViewKt$MapCampaignRestaurantListViewContent$lambda$39$lambda$38$lambda$37$lambda$36$$inlined$itemsIndexed$default$2`(receiver),
                    a_2(
                        -1091073711,
                        `MapCampaignRestaurantListViewKt$MapCampaignRestaurantListViewContent$lambda$39$lambda$38$lambda$37$lambda$36$$inlined$itemsIndexed$default$3`(receiver, this.content),
                        true
                    )
                )
            }
            else -> {
                val content = this.content
                // The header is added before the rows, so it comes above them. With an empty
                // receiver the header is still added and no rows follow.
                n_2.a(
                    scope,
                    a_2(-778305518, TvMainHeaderItem(content), true)
                )
                val receiver = this.receiver
                scope.o(
                    receiver.size,
                    null,
                    `ChipButtonGroupKt$ChipButtonGroup$lambda$6$lambda$5$$inlined$itemsIndexed$default$2`(receiver),
                    a_2(
                        -1091073711,
                        `ChipButtonGroupKt$ChipButtonGroup$lambda$6$lambda$5$$inlined$itemsIndexed$default$3`(receiver, content),
                        true
                    )
                )
            }
        }
        return Unit
    }
}
