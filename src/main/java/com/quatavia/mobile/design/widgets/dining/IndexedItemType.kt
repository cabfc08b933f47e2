/*
 * Always returns null, but still reads list[index], so an out-of-range index throws.
 */
package com.quatavia.mobile.design.widgets.dining

fun indexedItemType(
    list: List<ClusterListState>,
    index: Int
): Nothing? {
    val item = list[index]
    return null
}
