package com.quatavia.mobile.design.widgets.smartswiperefresh

import kotlin.jvm.internal.Lambda

/*
 * 页面功能：SmartSwipeRefreshPreview 中 itemsIndexed 按下标生成 contentType 的 Lambda
 */

class LambdaContentTypeNull(
    private val items: List<String>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type; the index still needs to be in
     * range.
     */
    override fun invoke(index: Int): Any? {
        // 仍按下标取一次条目，越界时照常抛出
        items[index]
        return null
    }
}
