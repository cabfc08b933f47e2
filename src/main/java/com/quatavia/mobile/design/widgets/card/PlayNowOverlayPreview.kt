/*
 * Preview that places PlayNowOverlay inside a fixed 200 by 200 dp box, passing the box's own
 * scope.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun playNowOverlay_Preview() {
    Box(modifier = Modifier.size(200.dp, 200.dp)) {
        PlayNowOverlay(this)
    }
}
