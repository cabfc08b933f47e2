/*
 * Maps a lazy-list index to the key computed from that item.
 */
package com.tormevia.nmg.journey.tv.main.item

class HorizontalReelItemsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
