/*
 * Passes index and the item at that index to key; an out-of-range index throws.
 */
package com.quatavia.mobile.design.widgets.dining

fun indexedItemKey(
    index: Int,
    item: List<ClusterListState>,
    key: (Int, ClusterListState) -> Any
): Any = key(index, item[index])
