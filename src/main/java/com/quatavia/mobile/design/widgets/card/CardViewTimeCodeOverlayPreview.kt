/*
 * Supplies a Compose Preview of CardView, drawn inside AppTheme, using the sample from
 * CardTimeCodePreviewData instead of the plain card sample.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.quatavia.mobile.design.theme.AppTheme

@Preview
@Suppress("FunctionNaming")
@Composable
internal fun CardViewTimeCodeOverlay_Preview() {
    AppTheme {
        CardView(data = CardTimeCodePreviewData.sample)
    }
}
