/*
 * Lays out every tag of the list inside a FlowRow scope as a BorderItem showing its title, with a
 * "|" text placed between neighbouring items.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@ExperimentalLayoutApi
internal class ArticleTagButtonViewFlowRowContent(
    private val tagList: List<ArticleTag>,
    private val onClick: (Int) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // Each click lambda captures its own index, so tapping the third tag calls onClick(2), and
        // an empty list emits nothing.
        tagList.mapIndexed { index, tag ->
            // The last tag is not followed by a separator.
            if (index == tagList.size - 1) {
                BorderItem(tag.title) { onClick(index) }
            } else {
                BorderItem(tag.title) { onClick(index) }
                // Emitted only after non-last items, so three tags give two separators.
                Text(
                    modifier = Modifier.padding(top = 6.dp),
                    text = "|",
                    fontSize = 22.sp,
                )
            }
        }
    }
}
