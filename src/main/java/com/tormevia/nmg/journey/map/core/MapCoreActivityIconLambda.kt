/*
 * Draws the icon_back drawable as a black 16 by 16 dp icon, inset 10 dp from its start edge,
 * through a composable invoke operator on a singleton.
 */
package com.tormevia.nmg.journey.map.core

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import hk.gotrip.mobileapp.R

/**
 * A singleton function representing the back button icon composable function block.
 */
internal object MapCoreActivityIconLambda {
    @Composable
    operator fun invoke() {
        // The padding comes before the size, so the 16 dp icon sits inside a 26 dp wide slot, and
        // the empty content description gives accessibility services no label.
        Icon(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 10.dp)
                .width(16.dp)
                .height(16.dp),
            tint = Color.Black
        )
    }
}
