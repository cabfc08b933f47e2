/*
 * Reads items at the index, throwing if it is out of range, and always returns null.
 */
package com.quatavia.mobile.design.widgets.dining

internal class ItemTypeLookup(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
