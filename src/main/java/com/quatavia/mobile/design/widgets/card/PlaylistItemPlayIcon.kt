/*
 * Composable extension on BoxScope that draws the playlist item play icon drawable, centered
 * within the enclosing box.
 */
package com.quatavia.mobile.design.widgets.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quatavia.mobile.design.R

@Composable
fun BoxScope.PlaylistItemPlayIcon() {
    // Being a BoxScope extension is what makes align available here; the 4 dp start padding nudges
    // the icon toward the end side of the center.
    Image(
        painter = painterResource(R.drawable.ic_playlist_item_play),
        contentDescription = "image description",
        modifier = Modifier
            .padding(start = 4.dp)
            .align(Alignment.Center),
    )
}
