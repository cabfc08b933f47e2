/*
 * Supplies a reusable composable spacer that adds a fixed 80 dp of vertical space, setting only
 * its height.
 */
package com.tormevia.nmg.journey.tv.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val TVDetailViewSpacerLambda: @Composable () -> Unit = {
    Spacer(modifier = Modifier.height(80.dp))
}
