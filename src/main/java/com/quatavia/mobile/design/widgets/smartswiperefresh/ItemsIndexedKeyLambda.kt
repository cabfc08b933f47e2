package com.quatavia.mobile.design.widgets.smartswiperefresh

import kotlin.jvm.internal.Lambda

/*
 * 页面功能：SmartSwipeRefreshPreview 中 itemsIndexed 按下标生成 key 的 Lambda
 */

class LambdaItemKeyIndexedNull(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : Lambda<Any>(1), (Int) -> Any {
    /**
     * Looks up the item by position and passes both to key; an out-of-range index throws.
     */
    override fun invoke(p1: Int) = key.invoke(p1, items[p1])
}
