/*
 * Maps a lazy-list index to the content type of the item at that position.
 */
package com.tormevia.nmg.journey.tv.main.item

class HorizontalReelItemsContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
