/*
 * Adapts an (index, item) key function to take just an index, looking the item up in the list.
 */
package com.tormevia.nmg.journey.tv.detail

class TVDetailHorizontalPagerKeyFunction(
    private val key: (Int, Any?) -> Any, private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
