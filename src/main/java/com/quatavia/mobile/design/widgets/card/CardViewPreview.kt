/*
 * Supplies a Compose Preview of CardView, drawn inside AppTheme and filled with the sample from
 * CardPreviewData.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme

@Preview
@Suppress("FunctionNaming")
@Composable
internal fun CardView_Preview() {
    AppTheme {
        CardView(data = CardPreviewData.sample)
    }
}
