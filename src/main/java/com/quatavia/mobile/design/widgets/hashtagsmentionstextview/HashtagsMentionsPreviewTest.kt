package com.quatavia.mobile.design.widgets.hashtagsmentionstextview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme

/**
 * 如果想要在 Preview 中使用，就要用 @Composable 來 Wrap 它
 */
@Preview
@Composable
internal fun PreviewTest() {
    // The sample needs AppTheme around it so the text view gets its theme values.
    AppTheme {
        hashtagsMentionsSampleLambda()
    }
}
