/*
 * Builds a list item's key by passing its index and element to key; an index outside items throws.
 */
package com.quatavia.mobile.design.widgets.dining

internal class ItemKeyLookup(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(p1, items[p1])
    }
}
