/*
 * Stores a label and a click callback and renders them through BorderItem whenever invoke() is
 * called.
 */
package com.quatavia.mobile.design.widgets.articletagbutton

import androidx.compose.runtime.Composable

internal class BorderItemWrapper(
    private val text: String,
    private val onClick:() -> Unit
) {
    @Composable
    operator fun invoke() {
        BorderItem(
            text = text,
            onClick = onClick
        )
    }
}
