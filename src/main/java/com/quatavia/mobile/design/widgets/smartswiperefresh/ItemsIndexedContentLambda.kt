/*
 * Shows one lazy-list row by looking up its string in the held list by index and drawing it as
 * full-width text.
 */
package com.quatavia.mobile.design.widgets.smartswiperefresh

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/*
 * 页面功能：SmartSwipeRefreshPreview 中 itemsIndexed 显示每个条目内容的 Lambda
 */

class LambdaContentIndexed(
    private val items: List<String>
) {

    // 按下标取出条目并显示为文本
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Any index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        Text(
            text = item,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
