/*
 * Preview of a lazy column filled by HorizontalCardPreviewItems, giving ten empty rows.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun horizontalCardView_Preview() {
    LazyColumn(content = HorizontalCardPreviewItems)
}
