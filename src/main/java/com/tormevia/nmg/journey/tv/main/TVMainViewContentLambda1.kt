/*
 * Renders a fixed empty 50 dp square as a composable gap.
 */
package com.tormevia.nmg.journey.tv.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TVMainViewContentSpacer() {
    // Size sets both width and height, so the gap spaces items in rows or columns.
    Spacer(modifier = Modifier.size(50.dp))
}
