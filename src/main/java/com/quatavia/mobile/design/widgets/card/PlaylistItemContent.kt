/*
 * Emits CardHeader, then CardDetails, for the same card data.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable

@Composable
fun PlaylistItemContent(
    data: CardData,
) {
    CardHeader(data)
    CardDetails(data)
}
