package com.quatavia.mobile.design.widgets.card

/**
 * Adapts a per-key impression callback so every impression is reported against one card.
 */
internal class HorizontalCardImpressionHandler(
    private val onItemImpression: (String) -> Unit,
    private val data: CardData,
) : (String) -> Unit {
    // The impression key is ignored; the card's own id is reported instead.
    override fun invoke(key: String) {
        // Whatever key arrives, the reported value is always data.id, so repeated keys report the
        // same id.
        onItemImpression(data.id)
    }
}
