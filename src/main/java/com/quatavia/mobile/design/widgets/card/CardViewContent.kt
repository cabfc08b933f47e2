/*
 * Renders the card body as the headline followed by the footnote, both drawn from the same
 * CardData.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
@Composable
internal fun CardViewContent(data: CardData) {
    CardViewHeadline(data)
    CardViewFootnote(data)
}
