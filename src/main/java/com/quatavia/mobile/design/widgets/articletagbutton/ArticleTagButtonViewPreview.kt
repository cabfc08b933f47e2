/*
 * Builds three stub tags with ids 0, 1 and 2 and renders ArticleTagButtonView with them inside
 * AppTheme, passing no click callback.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.runtime.Composable
import com.quatavia.mobile.design.theme.AppTheme

internal class ArticleTagButtonViewPreview {
    @Composable
    operator fun invoke() {
        ArrayList<ArticleTag>().apply {
            add(ArticleTagStub(id = 0))
            add(ArticleTagStub(id = 1))
            add(ArticleTagStub(id = 2))
        }.also { items ->
            AppTheme {
                ArticleTagButtonView(
                    tagList = items
                )
            }
        }
    }
}
