/*
 * Holds a tag list, a modifier and an index callback, and passes all three unchanged to
 * ArticleTagButtonView each time invoke() is called.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ArticleTagButtonViewContent(
    private val tagList: List<ArticleTag>,
    private val modifier: Modifier,
    private val onClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        ArticleTagButtonView(
            tagList = tagList,
            modifier = modifier,
            onClick = onClick
        )
    }
}
