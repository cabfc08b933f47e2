/*
 * Renders a fixed empty gap as a composable.
 */
package com.tormevia.nmg.journey.tv.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TVListViewSpacer() {
    // Size sets both width and height, giving 50 dp of space in a row or a column.
    Spacer(modifier = Modifier.size(50.dp))
}
