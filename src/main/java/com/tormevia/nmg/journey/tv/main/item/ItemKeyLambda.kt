/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.tormevia.nmg.journey.tv.main.item

class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
