/*
 * Builds each position's key from its index and the item there.
 */
package com.tormevia.nmg.journey.tv.main

class ChipButtonItemsKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
